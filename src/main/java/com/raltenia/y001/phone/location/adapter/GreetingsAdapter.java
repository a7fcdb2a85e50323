/*
 * Binds greeting items to rows built from item_greetings_layout, each with a title label and an
 * action label. The adapter only creates holders. Each holder reads its item through getItem and
 * sets both labels from whether the item's title is empty, so an untitled item becomes the
 * custom-entry row and any titled item becomes a send row.
 */
package com.raltenia.y001.phone.location.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltenia.fei.phone.base.BaseAdapter;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.GreetingsBean;
import com.raltenia.y001.phone.location.common.MyAdapter;

import java.util.List;

public class GreetingsAdapter extends MyAdapter<GreetingsBean.GreetingsListBean> {

    private List<GreetingsBean.GreetingsListBean> mGreetingsBean;

    public GreetingsAdapter(Context context, List<GreetingsBean.GreetingsListBean> mGreetingsBean) {
        super(context);
        this.mGreetingsBean = mGreetingsBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * 问候语列表ViewHolder
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView mActionView;
        private TextView item_greetings_tv;

        /**
         * Passes the row layout to the base holder, then looks up both text views once so that
         * later binds reuse them instead of searching the row again.
         */
        private ViewHolder() {
            super(R.layout.item_greetings_layout);
            mActionView = findViewById(R.id.item_greetings_iv);
            item_greetings_tv = findViewById(R.id.item_greetings_tv);

        }

        @Override
        public void onBindView(int position) {
            GreetingsBean.GreetingsListBean listBean = getItem(position);
            // TextUtils.isEmpty treats a null title the same as an empty one, so either case shows
            // 自定义 with the action 添加. Any other title is shown as is, with the action 发送.
            if (TextUtils.isEmpty(listBean.getTitle())) {
                item_greetings_tv.setText("自定义");
                mActionView.setText("添加");

            } else {
                mActionView.setText("发送");
                item_greetings_tv.setText(listBean.getTitle());
            }
        }
    }


}
