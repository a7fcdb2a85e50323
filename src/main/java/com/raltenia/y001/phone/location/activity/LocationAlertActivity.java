/*
 * Shows the location alerts of one device, whose id comes from the "cardId" intent extra, in a
 * swipeable list where the user can open, add or delete alerts. initView hands the shared
 * locationBeans list to the adapter and registers the swipe menu and click listeners. getLocation
 * fills that same list from the "location" endpoint, and each delete posts to "location/del" and
 * then reloads through getLocation. Tapping a row or the add icon opens AlertSettingActivity with
 * the id under the "careId" key, plus that alert's fields for a row. Because onResume calls
 * getLocation, the list reloads whenever this screen comes back into view.
 */
package com.raltenia.y001.phone.location.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.fei.phone.base.BaseAdapter;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.adapter.LocationAlertAdapter;
import com.raltenia.y001.phone.location.bean.BaseBean;
import com.raltenia.y001.phone.location.bean.LocationBean;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.BaseApi;
import com.raltenia.y001.phone.location.http.model.HttpData;
import com.raltenia.y001.phone.location.other.ParamUtil;
import com.raltenia.y001.phone.location.other.RUtil;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The two onItemClick overloads serve the two click interfaces registered in initView, one on the
 * recycler view and one on the adapter, and both open the same editing screen with the same
 * extras.
 */
public class LocationAlertActivity extends MyActivity implements BaseAdapter.OnItemClickListener, OnItemClickListener{


    @BindView(R.id.location_recycler)
    SwipeRecyclerView mRecyclerView;

    LocationAlertAdapter mAdapter;

    /**
     * Backing list given to the adapter; getLocation clears and refills this same instance, and
     * the click and delete handlers look rows up in it by position.
     */
    private List<LocationBean.LocationsBean> locationBeans;
    /**
     * Sent as "careId" in requests and extras; concatenating it with "" in the extras turns a
     * missing id into the text "null".
     */
    private String cardId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_alert;
    }

    @Override
    protected void initView() {
        // The list must exist before the adapter is built, because the adapter receives this very
        // instance.
        locationBeans = new ArrayList<>();
        cardId = getIntent().getStringExtra("cardId");
        mAdapter = new LocationAlertAdapter(this, locationBeans);
        // The menu creator and menu listener are field initializers, so they are already set when
        // initView runs.
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        mRecyclerView.setOnItemClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }
    @OnClick({R.id.location_add_iv,R.id.location_alert_home_layout})
    void OnClick(View view){
        // The add icon passes only the id, so AlertSettingActivity starts with no alert fields; a
        // click on the home layout falls to the default branch and does nothing.
        Intent intent = new Intent();
        intent.setClass(this, AlertSettingActivity.class);
        switch (view.getId()) {
            case R.id.location_add_iv:
                intent.putExtra("careId", cardId+"");
                startActivity(intent);
                break;
            default:
        }
    }
    @Override
    protected void initData() {
        getLocation();

    }
    /**
     * Puts careId and the stored userId into a map, turns it into a string with
     * ParamUtil.getParam, passes that through RUtil.publicEncrypt and posts the result as a text
     * body.
     */
    private void getLocation() {

        Map<String, Object> map = new HashMap<>();
        map.put("careId", cardId);
        map.put("userId", SharedPreferenceHelper.getUserID(LocationAlertActivity.this));
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("location"))
                .body(body)
                .request(new HttpCallback<HttpData<LocationBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<LocationBean> result) {
                        // Clearing and adding into the same list keeps the adapter's reference
                        // valid; with three alerts shown and two returned, the list ends with
                        // exactly those two.
                        locationBeans.clear();
                        locationBeans.addAll(result.getData().getLocations());
                        mAdapter.setData(locationBeans);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time this screen returns to the foreground, such as after AlertSettingActivity
        // closes, so the list shows the alerts the server currently holds.
        getLocation();
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        Intent intent = new Intent();
        intent.setClass(this, AlertSettingActivity.class);
        intent.putExtra("careId", cardId+"");
        // Every extra reads the alert at the clicked position; its id is sent under "CustomID".
        intent.putExtra("title",locationBeans.get(position).getTitle());
        intent.putExtra("arrive",locationBeans.get(position).getArrive());
        intent.putExtra("distance",locationBeans.get(position).getDistance());
        intent.putExtra("CustomID",locationBeans.get(position).getLocationId());
        intent.putExtra("leave",locationBeans.get(position).getLeave());
        intent.putExtra("location",locationBeans.get(position).getLocation());
        intent.putExtra("site",locationBeans.get(position).getSite());
        startActivity(intent);
    }


    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // 70 dp converted to pixels for the screen density, so the button has the same
            // physical width on every device.
            int width = SmartUtil.dp2px(70);

            // One red "删除" (delete) button is added to the right menu of every row; the left menu
            // stays empty, so rows only swipe one way.
            SwipeMenuItem deleteItem = new SwipeMenuItem(LocationAlertActivity.this)
                    .setBackgroundColor(Color.parseColor("#FF5454"))
                    .setText("删除") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);


        }
    };
    /**
     * The position is the row whose delete button was tapped; the menu closes first, then that
     * alert's id is sent for deletion.
     */
    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            //删除
            menuBridge.closeMenu();
            getLocationDel(locationBeans.get(position).getLocationId()+"");
        }
    };

    /**
     * Uses the same encrypted body format as getLocation but is keyed by locationId; on success it
     * fetches the whole list again instead of removing the row locally, so the display matches the
     * server.
     */
    private void getLocationDel(String locationId) {


        Map<String, Object> map = new HashMap<>();
        map.put("locationId", locationId);
        map.put("userId", SharedPreferenceHelper.getUserID(LocationAlertActivity.this));
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("location/del"))
                .body(body)
                .request(new HttpCallback<HttpData<BaseBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BaseBean> result) {
                        getLocation();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }

    @Override
    public void onItemClick(View itemView, int position) {
        Intent intent = new Intent();
        intent.setClass(this, AlertSettingActivity.class);
        intent.putExtra("careId", cardId+"");
        intent.putExtra("title",locationBeans.get(position).getTitle());
        intent.putExtra("arrive",locationBeans.get(position).getArrive());
        intent.putExtra("distance",locationBeans.get(position).getDistance());
        intent.putExtra("CustomID",locationBeans.get(position).getLocationId());
        intent.putExtra("leave",locationBeans.get(position).getLeave());
        intent.putExtra("location",locationBeans.get(position).getLocation());
        intent.putExtra("site",locationBeans.get(position).getSite());
        startActivity(intent);
    }
}
