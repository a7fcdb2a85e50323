/*
 * Builds a one-column menu dialog from a list of strings; choosing an item or pressing cancel
 * first dismisses the dialog, then tells the listener the chosen position and string, or that it
 * was cancelled.
 */
package com.raltenia.y001.phone.location.dialog;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.raltenia.fei.phone.base.BaseDialog;
import com.raltenia.y001.phone.location.R;

import java.util.List;

/**
 * 菜单对话框：一列选项和取消按钮
 */
public final class MenuDialog {

    public interface OnListener<T> {
        void onSelected(BaseDialog dialog, int position, T data);

        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener<String> mListener;
        private List<String> mList;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_menu);
            ListView listView = findViewById(R.id.lv_menu_list);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // Dismiss runs before the callback, so a listener that opens another dialog does
                // so after this one closes.
                dismiss();
                if (mListener != null) {
                    // mList is the list given to setList, so the position indexes the same entries
                    // the adapter shows.
                    mListener.onSelected(getDialog(), position, mList.get(position));
                }
            });
            setOnClickListener(R.id.tv_menu_cancel, (dialog, view) -> {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            });
        }

        public Builder setList(List<String> list) {
            mList = list;
            // setList must be called before showing for the menu to have rows; calling it again
            // replaces both the rows and mList.
            ListView listView = findViewById(R.id.lv_menu_list);
            listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, list));
            return this;
        }

        public Builder setListener(OnListener<String> listener) {
            mListener = listener;
            return this;
        }
    }
}
