/*
 * Builds an AppCompatDialog from an inflated layout through a chained, self-typed Builder. The
 * Builder inflates the content view first, and setText, setOnClickListener and findViewById look
 * up views in it, so setContentView has to come before them. The dialog itself is created lazily
 * by getDialog, which applies the content, show listeners, window animation and full-width layout
 * once; animation or height changed after that first call no longer reach the dialog. show,
 * dismiss and isShowing all go through that one cached instance.
 */
package com.raltenia.fei.phone.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.raltenia.y001.phone.location.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog built by a Builder from a layout, with click listeners on its views.
 */
public class BaseDialog extends AppCompatDialog {

    public static final int ANIM_SCALE = R.style.ScaleAnimStyle;

    public BaseDialog(Context context) {
        super(context);
    }

    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /**
     * B is the concrete subclass type, so each setter's unchecked cast of this lets chained calls
     * keep the subclass's own methods.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Activity mActivity;
        private View mContentView;
        private BaseDialog mDialog;
        private int mAnimStyle;
        /**
         * Applied as the window height in getDialog; the width is always MATCH_PARENT.
         */
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Run in registration order each time the dialog is shown.
         */
        private final List<OnShowListener> mShowListeners = new ArrayList<>();

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflated with no parent, so the layout root's own layout params are dropped; the
            // window size is set in getDialog instead.
            mContentView = LayoutInflater.from(mActivity).inflate(id, null, false);
            return (B) this;
        }

        public B setAnimStyle(int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return (B) this;
        }

        public B setText(@IdRes int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return (B) this;
        }

        public <V extends View> B setOnClickListener(@IdRes int id, OnClickListener<V> listener) {
            // The listener receives getDialog() at click time, which builds the dialog if it does
            // not exist yet.
            findViewById(id).setOnClickListener(v -> ((OnClickListener<View>) listener).onClick(getDialog(), v));
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            mShowListeners.add(listener);
            return (B) this;
        }

        /** Makes this Builder the click listener of the given views. */
        public void setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }

        /**
         * Empty here; subclasses that pass views to setOnClickListener(View...) override it to
         * handle those clicks.
         */
        @Override
        public void onClick(View view) {
        }

        public BaseDialog getDialog() {
            if (mDialog == null) {
                mDialog = new BaseDialog(mActivity);
                mDialog.setContentView(mContentView);
                // One platform show listener walks the list when the dialog shows, so
                // OnShowListeners added after the dialog was built are still called.
                mDialog.setOnShowListener(d -> {
                    for (OnShowListener listener : mShowListeners) {
                        listener.onShow(mDialog);
                    }
                });
                Window window = mDialog.getWindow();
                // Zero means no custom animation, leaving the window's default.
                if (mAnimStyle != 0) {
                    window.setWindowAnimations(mAnimStyle);
                }
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
            }
            return mDialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = getDialog();
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            // Does nothing when the dialog was never built.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public Activity getActivity() {
            return mActivity;
        }

        public Resources getResources() {
            return mActivity.getResources();
        }

        public String getString(@StringRes int id) {
            return mActivity.getString(id);
        }

        public <S> S getSystemService(Class<S> serviceClass) {
            return mActivity.getSystemService(serviceClass);
        }
    }
}
