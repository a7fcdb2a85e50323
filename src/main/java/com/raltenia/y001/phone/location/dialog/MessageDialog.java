/*
 * Builds a dialog with a title, a message and two buttons; each button dismisses the dialog first
 * and then calls the matching listener method, so the listener never needs to close it.
 */
package com.raltenia.y001.phone.location.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.raltenia.fei.phone.base.BaseDialog;
import com.raltenia.y001.phone.location.R;

/**
 * 消息对话框：标题、内容、确定和取消按钮
 */
public final class MessageDialog {

    public interface OnListener {
        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener mListener;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_message);
            setOnClickListener(R.id.tv_message_confirm, (dialog, view) -> {
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm(dialog);
                }
            });
            setOnClickListener(R.id.tv_message_cancel, (dialog, view) -> {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            });
        }

        public Builder setTitle(CharSequence text) {
            // Each setter writes into one view of the layout and returns the builder for chaining;
            // the button labels are set the same way.
            return setText(R.id.tv_message_title, text);
        }

        public Builder setMessage(CharSequence text) {
            return setText(R.id.tv_message_message, text);
        }

        public Builder setConfirm(CharSequence text) {
            return setText(R.id.tv_message_confirm, text);
        }

        public Builder setCancel(CharSequence text) {
            return setText(R.id.tv_message_cancel, text);
        }

        public Builder setListener(OnListener listener) {
            // With no listener set, both buttons still dismiss the dialog.
            mListener = listener;
            return this;
        }
    }
}
