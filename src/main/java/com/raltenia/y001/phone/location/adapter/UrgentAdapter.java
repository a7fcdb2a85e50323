/*
 * Lists emergency contacts in rows from item_emergency_contact_layout, each with an avatar, a name
 * line and a phone line. On each bind the holder fetches the contact through getItem. It loads the
 * avatar with Glide from a URL made by prefixing the contact's avatar path with the base URL in
 * MyApplication.userInfoBean, then fills the two text views.
 */
package com.raltenia.y001.phone.location.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltenia.fei.phone.base.BaseAdapter;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.UrgentBean;
import com.raltenia.y001.phone.location.common.MyAdapter;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.http.glide.GlideApp;

import java.util.List;

public class UrgentAdapter extends MyAdapter<UrgentBean.UrgentListBean> {

    private List<UrgentBean.UrgentListBean> mUrgentBean;

    public UrgentAdapter(Context context, List<UrgentBean.UrgentListBean> mUrgentBean) {
        super(context);
        this.mUrgentBean = mUrgentBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * 紧急联系人列表ViewHolder
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ImageView mImageView;
        private TextView mName, mTime;
        private ImageView track_tv;

        private ViewHolder() {
            super(R.layout.item_emergency_contact_layout);
            mImageView = findViewById(R.id.home_photo_iv);
            mName = findViewById(R.id.home_name_tv);
            mTime = findViewById(R.id.home_time_tv);
            track_tv = findViewById(R.id.track_tv);
        }

        @Override
        public void onBindView(int position) {
            UrgentBean.UrgentListBean listBean = getItem(position);
            // The URL is a plain string join: base "B/" and avatar "a.png" give "B/a.png".
            // MyApplication.userInfoBean must be set before any row binds, or this call throws on
            // null.
            GlideApp.with(getContext()).load(MyApplication.userInfoBean.getBaseurl() + listBean.getAvatar()).into(mImageView);
            // The view named mTime shows the contact's phone number, and mName shows the contact's
            // notes.
            mTime.setText(listBean.getTelphone());
            mName.setText(listBean.getNotes());
        }
    }


}
