/*
 * Lists feedback messages, showing each entry's time and content in a row inflated from
 * item_feedback_msg_layout. Each MyViewHolder binds its two TextViews through ButterKnife when it
 * is created, then fills them from its list item on every bind.
 */
package com.raltenia.y001.phone.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltenia.fei.phone.base.BaseAdapter;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.FeedBackMsgBean;
import com.raltenia.y001.phone.location.common.MyAdapter;

public class FeedBackMsgAdapter extends MyAdapter<FeedBackMsgBean.FeedbackListBean> {
    Context mContext;

    public FeedBackMsgAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_feedback_msg_layout, parent, false));
    }

    class MyViewHolder extends ViewHolder {

        @BindView(R.id.item_msg_time)
        TextView mTime;
        @BindView(R.id.item_msg_content)
        TextView mContent;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding here runs once per holder, so mTime and mContent are set before onBindView
            // uses them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(int position) {
            FeedBackMsgBean.FeedbackListBean feedbackListBean = getItem(position);
            mTime.setText(feedbackListBean.getTime());
            mContent.setText(feedbackListBean.getContent());
        }
    }
}
