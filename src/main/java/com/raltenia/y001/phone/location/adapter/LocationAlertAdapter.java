/*
 * Binds location alert items to rows built from item_location_alert_layout, each showing an icon
 * and the item's title. The holder finds its two views once when it is created. On each bind it
 * fetches the item through getItem and writes the item's title into the text view.
 */
package com.raltenia.y001.phone.location.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltenia.fei.phone.base.BaseAdapter;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.LocationBean;
import com.raltenia.y001.phone.location.common.MyAdapter;

import java.util.List;

public class LocationAlertAdapter extends MyAdapter<LocationBean.LocationsBean> {

    private List<LocationBean.LocationsBean> mLocationBean;

    public LocationAlertAdapter(Context context, List<LocationBean.LocationsBean> mLocationBean) {
        super(context);
        this.mLocationBean = mLocationBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * 位置提醒列表ViewHolder
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ImageView mImageView;
        private TextView item_greetings_tv;

        private ViewHolder() {
            // The row layout goes to the base holder first, so the findViewById lookups that
            // follow search inside that inflated row.
            super(R.layout.item_location_alert_layout);
            mImageView = findViewById(R.id.item_greetings_iv);
            item_greetings_tv = findViewById(R.id.item_greetings_tv);

        }

        @Override
        public void onBindView(int position) {
            LocationBean.LocationsBean listBean = getItem(position);
            // Both views are made visible on every bind, so a reused row shows them whatever
            // visibility they had before, without relying on the layout's default.
            mImageView.setVisibility(View.VISIBLE);
            item_greetings_tv.setVisibility(View.VISIBLE);
            item_greetings_tv.setText(listBean.getTitle());
        }
    }


}
