/*
 * Shows a vertical list of cared-for contacts, each row with an avatar, a phone number and a note.
 * Rows come from item_find_card_layout. The first row starts with its function panel expanded and
 * all other rows start collapsed, and tapping a row's top area toggles its panel. Avatars load
 * through Glide from the base URL in MyApplication.userInfoBean, so that value must be set before
 * any row binds.
 */
package com.raltenia.y001.phone.location.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.fei.phone.base.BaseAdapter;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.CareBean;
import com.raltenia.y001.phone.location.common.MyAdapter;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.http.glide.GlideApp;

import java.util.List;

public class FindAdapter extends MyAdapter<CareBean.CareListBean> {

    private List<CareBean.CareListBean> mCareBean;

    public FindAdapter(Context context, List<CareBean.CareListBean> careBeans) {
        super(context);
        mCareBean = careBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ImageView mImageView;
        private TextView mName;
        private TextView mTime;
        private ConstraintLayout item_top_layout;
        private LinearLayout item_function_layout;

        private ViewHolder() {
            super(R.layout.item_find_card_layout);
            mImageView = findViewById(R.id.home_photo_iv);
            mName = findViewById(R.id.home_name_tv);
            mTime = findViewById(R.id.home_time_tv);
            item_top_layout = findViewById(R.id.item_top_layout);
            item_function_layout = findViewById(R.id.item_function_layout);
        }

        @Override
        public void onBindView(int position) {
            CareBean.CareListBean item = FindAdapter.this.getItem(position);
            // The image address is the base URL with the avatar path appended directly, with no
            // separator added.
            GlideApp.with(getContext()).load(MyApplication.userInfoBean.getBaseurl() + item.getAvatar()).into(mImageView);
            // mTime shows the phone number and mName shows the note.
            mTime.setText(item.getTelphone());
            mName.setText(item.getNotes());
            // Visibility is reset on every bind because holders are reused. Without this, a
            // recycled row would keep the panel state of an earlier item.
            if(position == 0){
                item_function_layout.setVisibility(View.VISIBLE);
            }else{
                item_function_layout.setVisibility(View.GONE);
            }
            // Each bind sets a new listener in place of the old one. A toggled state lives only in
            // the view, so rebinding the row resets it.
            item_top_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(item_function_layout.getVisibility() == View.VISIBLE){
                        item_function_layout.setVisibility(View.GONE);
                    }else{
                        item_function_layout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


}
