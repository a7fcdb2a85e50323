/*
 * Shows share targets as rows from item_share_layout, each with an icon and a name taken from a
 * ShareLayoutBean. The adapter creates a single holder type. Each bind reads the bean through
 * getItem and copies its name and resId into the row.
 */
package com.raltenia.y001.phone.location.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltenia.fei.phone.base.BaseAdapter;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.ShareLayoutBean;
import com.raltenia.y001.phone.location.common.MyAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShareRecyclerAdapter extends MyAdapter<ShareLayoutBean> {

    private List<ShareLayoutBean> mBeans = new ArrayList<>();

    private Context mContext;

    public ShareRecyclerAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder();
    }

    class MyViewHolder extends BaseAdapter.ViewHolder {
        View mContentLl;
        ImageView mContentIv;
        TextView mContentTv;

        MyViewHolder() {
            super(R.layout.item_share_layout);
            // The three views are found under the inflated itemView once per holder rather than on
            // every bind.
            mContentLl = itemView.findViewById(R.id.content_ll);
            mContentIv = itemView.findViewById(R.id.content_iv);
            mContentTv = itemView.findViewById(R.id.content_tv);
        }

        @Override
        public void onBindView(int position) {
            ShareLayoutBean bean = getItem(position);

            mContentTv.setText(bean.name);
            // resId is applied as the icon view's background drawable, not as its image source, so
            // the drawable is stretched to the view's bounds.
            mContentIv.setBackgroundResource(bean.resId);
        }
    }

}
