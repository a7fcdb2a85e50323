/*
 * Shows the signed-in user's list of followed people, fetched from the "care" endpoint, with a
 * badge for the unread message count, and runs continuous device location that updates an address
 * label and shared application fields. initView builds the adapter and pull-to-refresh, initData
 * loads the list and starts the location client, onResume reloads the list, and onDestroyView
 * stops and destroys the client. A stored user ID of "0" counts as signed out: the buttons and row
 * actions open the login screen instead, and the list is hidden. Row actions also require
 * membership, with a looser rule for channel "2001".
 */
package com.raltenia.y001.phone.location.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.fei.phone.base.BaseAdapter;
import com.raltenia.y001.phone.location.MainActivity;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.AddConcernActivity;
import com.raltenia.y001.phone.location.activity.ExamineAddressActivity;
import com.raltenia.y001.phone.location.activity.FindMessageActivity;
import com.raltenia.y001.phone.location.activity.FriendSettingActivity;
import com.raltenia.y001.phone.location.activity.GreetingsActivity;
import com.raltenia.y001.phone.location.activity.LocationAlertActivity;
import com.raltenia.y001.phone.location.activity.LoginActivity;
import com.raltenia.y001.phone.location.activity.OpenMembersActivity;
import com.raltenia.y001.phone.location.activity.SendHelpActivity;
import com.raltenia.y001.phone.location.adapter.FindAdapter;
import com.raltenia.y001.phone.location.aop.Permissions;
import com.raltenia.y001.phone.location.aop.SingleClick;
import com.raltenia.y001.phone.location.bean.CareBean;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.common.MyFragment;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.BaseApi;
import com.raltenia.y001.phone.location.http.ChatApi;
import com.raltenia.y001.phone.location.http.model.HttpData;
import com.raltenia.y001.phone.location.other.DateUtil;
import com.raltenia.y001.phone.location.other.ParamUtil;
import com.raltenia.y001.phone.location.other.RUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 定位界面
 */
public class FindFragment extends MyFragment<MainActivity> implements BaseAdapter.OnChildClickListener, AMapLocationListener {

    @BindView(R.id.find_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    @BindView(R.id.home_time_tv)
    TextView home_time_tv;
    @BindView(R.id.location_tv)
    TextView location_tv;
    @BindView(R.id.rl_status_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The adapter starts on the empty mCareBean list; a successful load hands it the server's list
     * through setData, and row clicks read positions from mAdapter.getData(), not from mCareBean.
     */
    FindAdapter  mAdapter;
    List<CareBean.CareListBean> mCareBean;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.find_fragment;
    }

    @Override
    protected void initView() {
        mCareBean = new ArrayList<>();
        mAdapter = new FindAdapter(getAttachActivity(), mCareBean);
        // All four row targets go to the same onChildClick, which tells them apart by the clicked
        // view's id.
        mAdapter.setOnChildClickListener(R.id.message_setting_layout, this::onChildClick);
        mAdapter.setOnChildClickListener(R.id.greetings_layout, this::onChildClick);
        mAdapter.setOnChildClickListener(R.id.location_layout, this::onChildClick);
        mAdapter.setOnChildClickListener(R.id.item_location_layout, this::onChildClick);
        mRecyclerView.setAdapter(mAdapter);
        // With no item animator, rows replaced by a refresh redraw at once instead of running
        // change animations.
        mRecyclerView.setItemAnimator(null);
        // Set once when the view is built, so the time shown is when the screen was created, not
        // the latest refresh.
        home_time_tv.setText(DateUtil.getCurDate("yyyy-MM-dd HH:mm:ss"));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCardList();
            }
        });
        // Only pull-to-refresh is enabled; each refresh reloads the whole list, with no paging.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        getCardList();
        //初始化定位
        mlocationClient = new AMapLocationClient(getAttachActivity());
        //创建定位参数并设置定位回调监听
        mLocationOption = new AMapLocationClientOption();
        // Fixes are delivered to this fragment's onLocationChanged.
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a fix every 2000 ms; callbacks keep coming until stopLocation is called in
        // onDestroyView.
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
    }

    @SingleClick
    @OnClick({R.id.title_layout_right, R.id.imageView, R.id.home_110})
    void OnClick(View view) {
        // Each of the three buttons opens the login screen when the stored user ID is "0";
        // otherwise it opens its own screen.
        switch (view.getId()) {
            case R.id.imageView: //添加
                if (SharedPreferenceHelper.getUserID(getAttachActivity()).equals("0")) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(AddConcernActivity.class);
                }
                break;
            case R.id.title_layout_right: //消息
                if (SharedPreferenceHelper.getUserID(getAttachActivity()).equals("0")) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(FindMessageActivity.class);
                }
                break;
            case R.id.home_110: //一键求助
                if (SharedPreferenceHelper.getUserID(getAttachActivity()).equals("0")) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(SendHelpActivity.class);
                }
                break;
        }

    }

    //关注列表
    private void getCardList() {
        // Signed out: finishRefresh must still run so a pull-to-refresh spinner stops, and the
        // list is hidden rather than cleared, so its last rows stay in the adapter.
        if(SharedPreferenceHelper.getUserID(getAttachActivity()).equals("0"))
        {
            mRefreshLayout.finishRefresh();
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The body is built in steps: the map goes through ParamUtil.getParam, the result through
        // RUtil.publicEncrypt, and that is sent as the POST body with a text/html UTF-8 type.
        map.put("userId", SharedPreferenceHelper.getUserID(getAttachActivity()));
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("text/html;charset=UTF-8"), (RUtil
                        .publicEncrypt(ParamUtil.getParam(map))));
        EasyHttp.post(this)
                .api(new BaseApi("care"))
                .body(requestBody).request(new HttpCallback<HttpData<CareBean>>(this) {
            @Override
            public void onSucceed(HttpData<CareBean> hData) { //成功
                mRecyclerView.setVisibility(View.VISIBLE);
                // Replaces the adapter's whole list with the server's list; no merge with earlier
                // rows.
                mAdapter.setData(hData.getData().getCareList());
                // A count above zero shows the badge, for example 3 shows "3"; zero or less hides
                // it.
                if(hData.getData().getMessageNum() > 0)
                {
                    title_tv_right.setVisibility(View.VISIBLE);
                    // The count is turned into a String, because TextView.setText(int) would treat
                    // the number as a string resource id.
                    title_tv_right.setText(""+hData.getData().getMessageNum());
                }
                else
                {
                    title_tv_right.setVisibility(View.GONE);
                }
                // Called on both success and failure so the refresh spinner never stays up.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onFail(Exception e) { //失败
                // Keeps the base callback's failure handling, then stops the spinner.
                super.onFail(e);
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    @Permissions({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Applies to all four row actions, before any membership check.
        if(SharedPreferenceHelper.getUserID(getAttachActivity()).equals("0")) {
            startActivity(LoginActivity.class);
            return;
        }
        // One Intent is built here; each case sets its target class and extras before starting it.
        Intent intent = new Intent();
        switch (childView.getId()) {
            case R.id.message_setting_layout:  //好友设置
                // Membership gate. For channel "2001", only a non-member blocks when appSwitch is
                // 1: with appSwitch 0 and no membership the action still proceeds. Any other
                // channel blocks every non-member. The same gate is repeated in the next two
                // cases.
                if(ChatApi.channelid.equals("2001"))
                {
                    if ((MyApplication.userInfoBean.getAppSwitch() == 1) && !MyApplication.IsVip) {
                        startActivity(OpenMembersActivity.class);
                        return;
                    }
                }
                else
                {
                    if(!MyApplication.IsVip)
                    {
                        startActivity(OpenMembersActivity.class);
                        return;
                    }
                }

                intent.setClass(getAttachActivity(), FriendSettingActivity.class);
                // The care id is sent as a String under the key "cardId"; position indexes the
                // adapter's current data.
                intent.putExtra("cardId", "" + mAdapter.getData().get(position).getCareId());
                // Optional text extras are added only when non-empty, so the next screen sees them
                // as absent rather than as empty strings.
                if (!TextUtils.isEmpty(mAdapter.getData().get(position).getNickName())) {
                    intent.putExtra("nickName", mAdapter.getData().get(position).getNickName());
                }
                if (!TextUtils.isEmpty(mAdapter.getData().get(position).getNotes())) {
                    intent.putExtra("notes", mAdapter.getData().get(position).getNotes());
                }
                if (!TextUtils.isEmpty(mAdapter.getData().get(position).getRelation())) {
                    intent.putExtra("relation", mAdapter.getData().get(position).getRelation());
                }
                if (!TextUtils.isEmpty(mAdapter.getData().get(position).getTelphone())) {
                    intent.putExtra("telphone", mAdapter.getData().get(position).getTelphone());
                }
                startActivity(intent);
                break;
            case R.id.greetings_layout:  //问候
                if(ChatApi.channelid.equals("2001"))
                {
                    if ((MyApplication.userInfoBean.getAppSwitch() == 1) && !MyApplication.IsVip) {
                        startActivity(OpenMembersActivity.class);
                        return;
                    }
                }
                else
                {
                    if(!MyApplication.IsVip)
                    {
                        startActivity(OpenMembersActivity.class);
                        return;
                    }
                }

                intent.setClass(getAttachActivity(), GreetingsActivity.class);
                intent.putExtra("cardId", "" + mAdapter.getData().get(position).getCareId());
                startActivity(intent);
                break;
            case R.id.location_layout: //定时提醒
                if(ChatApi.channelid.equals("2001"))
                {
                    if ((MyApplication.userInfoBean.getAppSwitch() == 1) && !MyApplication.IsVip) {
                        startActivity(OpenMembersActivity.class);
                        return;
                    }
                }
                else
                {
                    if(!MyApplication.IsVip)
                    {
                        startActivity(OpenMembersActivity.class);
                        return;
                    }
                }

                intent.setClass(getAttachActivity(), LocationAlertActivity.class);
                intent.putExtra("cardId", "" + mAdapter.getData().get(position).getCareId());
                startActivity(intent);
                break;
            case R.id.item_location_layout: //检查位置
                // Checking a location needs membership on every channel, with no appSwitch
                // exception.
                if ( !MyApplication.IsVip) {
                    startActivity(OpenMembersActivity.class);
                    return;
                }

                intent.setClass(getAttachActivity(), ExamineAddressActivity.class);
                intent.putExtra("cardId", "" + mAdapter.getData().get(position).getCareId()); //看护id
                // "telphone" is always set here; the non-empty check further down writes the same
                // text again under the same key.
                intent.putExtra("telphone", "" + mAdapter.getData().get(position).getTelphone()); //看护号码
                intent.putExtra("userid", mAdapter.getData().get(position).getUserId()); //用户id
                // The service id comes from the row's getSid value.
                intent.putExtra("serviceId",mAdapter.getData().get(position).getSid());
                if (!TextUtils.isEmpty(mAdapter.getData().get(position).getNickName())) {
                    intent.putExtra("nickName", mAdapter.getData().get(position).getNickName());
                }
                if (!TextUtils.isEmpty(mAdapter.getData().get(position).getNotes())) {
                    intent.putExtra("notes", mAdapter.getData().get(position).getNotes());
                }
                if (!TextUtils.isEmpty(mAdapter.getData().get(position).getRelation())) {
                    intent.putExtra("relation", mAdapter.getData().get(position).getRelation());
                }
                if (!TextUtils.isEmpty(mAdapter.getData().get(position).getTelphone())) {
                    intent.putExtra("telphone", mAdapter.getData().get(position).getTelphone());
                }
                startActivity(intent);
                break;
        }
    }
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list and badge every time the fragment resumes, including on return from any
        // screen started here.
        getCardList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initData starts a client for each view; it stops with the view.
        mlocationClient.stopLocation();
        // Destroying comes after stopping; from here the field still points at the destroyed
        // client until initData creates a new one.
        mlocationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 means a successful fix; anything else shows the failure text.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息

                // The address text is shown and also copied to MyApplication.site; both are
                // overwritten on every successful callback.
                location_tv.setText(amapLocation.getAddress()); //定位地址
                // Stored as "latitude,longitude", for example 31.23 and 121.47 give
                // "31.23,121.47".
                MyApplication.location = amapLocation.getLatitude() + "," + amapLocation.getLongitude();
                MyApplication.site = amapLocation.getAddress();
            } else {
                //定位失败提示
                location_tv.setText("定位失败,请检查定位权限和网络环境");
            }
        }
    }
}
