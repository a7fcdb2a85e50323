/*
 * A screen for creating or editing a location alert, shown on an AMap map. The user types a name,
 * picks an address that is geocoded into the fence centre `dPoint`, and sets a distance on a seek
 * bar. A circle of half that distance is drawn around the centre. Saving is two-step through the
 * title bar's right button: the first press validates and switches layouts, and the second posts
 * the encrypted form to `location/add` or `location/update`. On success, a geofence is registered,
 * and its creation callback reaches `drawFenceToMap` through `handler`, which toasts and closes
 * the screen.
 */
package com.raltenia.y001.phone.location.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.fei.phone.base.BaseDialog;
import com.raltenia.fei.phone.widget.view.ClearEditText;
import com.raltenia.fei.phone.widget.view.SwitchButton;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.AlertSettingBean;
import com.raltenia.y001.phone.location.bean.BaseBean;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.dialog.AlertSettingDialog;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.BaseApi;
import com.raltenia.y001.phone.location.http.model.HttpData;
import com.raltenia.y001.phone.location.other.ParamUtil;
import com.raltenia.y001.phone.location.other.RUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AlertSettingActivity extends MyActivity implements AMap.OnMapClickListener, LocationSource, AMapLocationListener, SeekBar.OnSeekBarChangeListener, GeocodeSearch.OnGeocodeSearchListener, GeoFenceListener, SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.map)
    TextureMapView mapView;

    private AMap aMap;
    @BindView(R.id.file_details_seek)
    SeekBar file_details_seek;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    /**
     * The location id being edited, taken from the "CustomID" extra. A value of 0 sends the second
     * title-button press to `location/add`, and any other value sends it to `location/update` with
     * this id as "locationId".
     */
    private int CustomID;
    private AMapLocationClientOption mLocationOption;
    private final Interpolator interpolator = new CycleInterpolator(1);
    private final Interpolator interpolator1 = new LinearInterpolator();
    @BindView(R.id.title_type)
    TextView title_type;
    @BindView(R.id.dialog_location)
    TextView dialog_location;
    GeocodeSearch geocoderSearch;
    @BindView(R.id.seek_tv)
    TextView seek_tv;
    private Timer mTimer = new Timer();
    private TimerTask mTimerTask;
    private String title;
    private int arrive;
    /**
     * The alert distance in metres, from 200 upward. It is sent as "distance", and half of it is
     * used as the radius of both the drawn circle and the registered geofence. For example, a
     * range of 500 gives a 250 m radius.
     */
    private int range = 200;
    private int leave;
    private String location;
    private String site;
    /**
     * The fence centre that is saved. It is filled either from the "location" extra in
     * `addLocationMarker` or from a successful geocode. Its latitude and longitude are written to
     * the form as "lat,lng".
     */
    DPoint dPoint = new DPoint();
    private Circle mCircle;
    private String CircleID;
    private String mCitys;
    @BindView(R.id.save_layout)
    View save_layout;
    @BindView(R.id.setting_name)
    ClearEditText setting_name;
    private String careId;
    @BindView(R.id.alert_top_layout)
    LinearLayout alert_top_layout;
    @BindView(R.id.sb_find_switch)
    SwitchButton sb_find_switch;
    @BindView(R.id.sb_leave_switch)
    SwitchButton sb_leave_switch;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.sb_find_switch_tv)
    TextView sb_find_switch_tv;
    @BindView(R.id.sb_leave_switch_tv)
    TextView sb_leave_switch_tv;

    /**
     * Maps each fence id to the GeoFence reported as created by the fence client. `putIfAbsent`
     * keeps the first object seen for an id.
     */
    private volatile ConcurrentMap<String, GeoFence> fenceMap = new ConcurrentHashMap<String, GeoFence>();
    private String FenceId;
    private long start;
    private Marker locMarker;
    private Circle accuracyCircle;
    private Circle haloCircle;
    /**
     * Points at `handler` once `initView` has run. The fence-creation callback posts to it, so
     * `initView` must run before any fence is added.
     */
    Handler mHandler;
    /**
     * Maps each fence id to the Circle drawn for it by `drawCircle`. `drawFenceToMap` skips fences
     * whose id is already a key here.
     */
    private ConcurrentMap mCustomEntitys;
    /**
     * Registers the geofences. It reports creation results to `onGeoFenceCreateFinished` through
     * this activity as listener.
     */
    private GeoFenceClient mClientInAndStayAction;
    static final String GEOFENCE_BROADCAST_ACTION = "com.amap.geofence";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_setting;
    }

    @Override
    protected void initView() {
        careId = getIntent().getStringExtra("careId");

        // Passes the activity's saved state to the map view; the map needs this call before its
        // `AMap` is used.
        mapView.onCreate(savedInstanceState);// 必须要写
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        aMap.setOnMapClickListener(this);
        aMap.setLocationSource(this);
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);//隐藏logo
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setLocationSource(this);
        aMap.getUiSettings().setGestureScaleByMapCenter(true);//设置缩放中心点为地图中心

        file_details_seek.setOnSeekBarChangeListener(this);

        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        // Sets up the fence client: a PendingIntent for `GEOFENCE_BROADCAST_ACTION`, this activity
        // as the creation listener, and triggers on enter, exit and stay.
        mClientInAndStayAction = new GeoFenceClient(this);
        // 创建一个PendingIntent
        mClientInAndStayAction.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        // 设置地理围栏的触发动作：进入、离开、停留
        mClientInAndStayAction.setGeoFenceListener(this);
        mClientInAndStayAction.setActivateAction(GeoFenceClient.GEOFENCE_IN |
                GeoFenceClient.GEOFENCE_OUT | GeoFenceClient.GEOFENCE_STAYED);
        mCustomEntitys = new ConcurrentHashMap<>();
        mHandler = handler;
        // setMin 需要 API 26 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With a minimum of 200, progress equals the range in metres on API 26 and above.
            // Below that, the minimum stays at 0, so `getViewText` and `onStopTrackingTouch` shift
            // the value by 200.
            file_details_seek.setMin(200);
        }
        // Caps progress at 3000. On API 26 and above, the range therefore runs from 200 to 3000.
        // Below API 26, progress 0 to 3000 maps to a range of 200 to 3200.
        file_details_seek.setMax(3000);

        // The title bar's right button acts as a two-step save, and the step is chosen by its
        // current label text. Under the "确定" label, it checks the inputs and moves to the save
        // layout. Under any other label, it sends the request.
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks only stop with a toast on an empty name or empty address label.
                // `dPoint` is not checked here.
                if (getTitleBar().getRightView().getText().toString().equals("确定")) {
                    if (TextUtils.isEmpty(setting_name.getText().toString())) {
                        toast("请输入位置备注");
                        return;
                    }
                    if (TextUtils.isEmpty(dialog_location.getText().toString())) {
                        toast("请选择位置");
                        return;
                    }
                    // Hides the editing area, shows the save area, and renames the button to "保存".
                    // The next press therefore takes the request branch.
                    alert_top_layout.setVisibility(View.GONE);
                    save_layout.setVisibility(View.VISIBLE);
                    getTitleBar().getRightView().setText("保存");
                    getTitleBar().getTitleView().setText(setting_name.getText().toString());
                } else {
                    //再次编辑
                    if (CustomID != 0) {
                        // Builds the update form, including "locationId". "arrive" and "leave"
                        // come from the switches as 1 or 0, and "location" is written as
                        // "lat,lng", which `addLocationMarker` splits back when editing.
                        Map map = new HashMap();
                        map.put("arrive", sb_find_switch.isChecked() ? 1 : 0);
                        map.put("careId", careId);
                        map.put("distance", range);
                        map.put("leave", sb_leave_switch.isChecked() ? 1 : 0);
                        map.put("location", dPoint.getLatitude() + "," + dPoint.getLongitude());
                        map.put("site", dialog_location.getText().toString());
                        map.put("title", setting_name.getText().toString());
                        map.put("locationId", CustomID);
                        map.put("userId", SharedPreferenceHelper.getUserID(AlertSettingActivity.this));
                        // The form map is turned into a parameter string by `ParamUtil.getParam`,
                        // encrypted by `RUtil.publicEncrypt`, and sent as the raw request body.
                        RequestBody requestBody
                                = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
                        // Posts through EasyHttp with this activity as the lifecycle owner. On
                        // success, the existing id is reused as the fence's custom id.
                        EasyHttp.post(AlertSettingActivity.this)
                                .api(new BaseApi("location/update"))
                                .body(requestBody)
                                .request(new HttpCallback<HttpData<BaseBean>>(AlertSettingActivity.this) {

                                    @Override
                                    public void onSucceed(HttpData<BaseBean> data) {
                                        // Registers a fence at `dPoint` with a radius of half the
                                        // range. The result arrives in `onGeoFenceCreateFinished`.
                                        mClientInAndStayAction.addGeoFence(dPoint,//点坐标
                                                range / 2,//半径
                                                String.valueOf(CustomID));// 自定义的id
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        super.onFail(e);
                                    }
                                });
                    } else {
                        // Builds the add form; it is the same as the update form but has no
                        // "locationId".
                        Map map = new HashMap();
                        map.put("arrive", sb_find_switch.isChecked() ? 1 : 0);
                        map.put("careId", careId);
                        map.put("distance", range);
                        map.put("leave", sb_leave_switch.isChecked() ? 1 : 0);
                        map.put("location", dPoint.getLatitude() + "," + dPoint.getLongitude());
                        map.put("site", dialog_location.getText().toString());
                        map.put("title", setting_name.getText().toString());
                        map.put("userId", SharedPreferenceHelper.getUserID(AlertSettingActivity.this));
                        RequestBody requestBody
                                = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
                        // For a new entry, the server returns the new id in an AlertSettingBean.
                        // That id becomes the fence's custom id.
                        EasyHttp.post(AlertSettingActivity.this)
                                .api(new BaseApi("location/add"))
                                .body(requestBody)
                                .request(new HttpCallback<HttpData<AlertSettingBean>>(AlertSettingActivity.this) {

                                    @Override
                                    public void onSucceed(HttpData<AlertSettingBean> data) {
                                        // `data.getData()` is read without a null check. The new
                                        // fence is keyed by the server's location id, with a
                                        // radius of half the range.
                                        mClientInAndStayAction.addGeoFence(dPoint,//点坐标
                                                range / 2,//半径
                                                String.valueOf(data.getData().getLocationId()));// 自定义的id
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        super.onFail(e);
                                    }
                                });

                    }
                }
            }
        });
        // Logs the id of each fence the client already holds, then the total count. These logs
        // have no effect on the screen.
        for (GeoFence geoFence : mClientInAndStayAction.getAllGeoFence()
        ) {
            EasyLog.print("fenid:" + geoFence.getFenceId());
        }
        EasyLog.print(mClientInAndStayAction.getAllGeoFence().size() + "???");
    }

    /**
     * Fills the form from intent extras, with defaults for a new alert: arrive on, leave off, and
     * a distance of 200. Name and address are set only when their extras are non-empty, so empty
     * extras leave the fields blank.
     */
    private void getViewText() {
        title = getIntent().getStringExtra("title");
        arrive = getIntent().getIntExtra("arrive", 1);
        range = getIntent().getIntExtra("distance", 200);
        leave = getIntent().getIntExtra("leave", 0);
        location = getIntent().getStringExtra("location");
        site = getIntent().getStringExtra("site");
        if (!TextUtils.isEmpty(title)) {
            setting_name.setText(title);
        }
        if (!TextUtils.isEmpty(site)) {
            dialog_location.setText(site);
        }
        // The switches take their starting state from the extras: a value of 1 means on, and
        // anything else means off.
        sb_find_switch.setChecked(arrive == 1);
        sb_leave_switch.setChecked(leave == 1);
        // Listeners are attached after the initial `setChecked` calls, so those calls cannot reach
        // `onCheckedChanged`.
        sb_find_switch.setOnCheckedChangeListener(this);
        sb_leave_switch.setOnCheckedChangeListener(this);
        // Converts the range to seek-bar progress. For example, a range of 500 becomes progress
        // 500 on API 26 and above, and 300 below it. The label then shows the distance in metres.
        file_details_seek.setProgress(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? range : range - 200);
        seek_tv.setText(range + "米距离");
        // Read last so that 0, the default, marks a new entry for the save branch.
        CustomID = getIntent().getIntExtra("CustomID", 0);

    }

    /**
     * Resets the zoom to 14, then loads the form values from the intent.
     */
    @Override
    protected void initData() {
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(14));
        getViewText();
    }


    /**
     * Adds a marker with the locked-GPS icon, anchored at its centre so the icon sits on the point
     * itself.
     */
    private Marker addMarker(LatLng latlng) {
        BitmapDescriptor des = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.navi_map_gps_locked));
        return aMap.addMarker(new MarkerOptions().position(latlng).icon(des).anchor(0.5f, 0.5f));
    }

    /**
     * Called by the map once `setMyLocationEnabled` is on. It stores the map's listener and starts
     * a location request.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        startlocation();
    }

    /**
     * Clears the listener, then stops and destroys the location client. The client is set to null
     * so the next `activate` builds a new one in `startlocation`.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * Tears down the map view, cancels any pending timer task and the timer, and then stops
     * location.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        try {
            mTimer.cancel();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        deactivate();
    }


    /**
     * Creates the location client lazily, in high-accuracy, single-fix mode, with this activity as
     * listener. If a client already exists, it just requests another fix.
     */
    private void startlocation() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mLocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Single-fix mode means each `startLocation` call yields one callback to
            // `onLocationChanged`.
            mLocationOption.setOnceLocation(true);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);

            mLocationClient.startLocation();
        } else {
            mLocationClient.startLocation();
        }
    }


    /**
     * Handles a fix only while the map's listener is set, between `activate` and `deactivate`. Any
     * pending timer task is cancelled first.
     */
    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            // Error code 0 means the fix succeeded. On success, the camera zooms to 19 on the
            // device position and the position markers are updated. On failure, only the code and
            // error info are logged.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

                LatLng mLocationLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocationLatLng, 19));
                addLocationMarker(aMapLocation);
                Log.e("==--", aMapLocation.getAddress());
            } else {
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }

        }
    }

    /**
     * Draws or moves the device marker and two circles sized to the fix's accuracy in metres. When
     * editing, it then moves the marker to the saved point instead.
     */
    private void addLocationMarker(AMapLocation aMapLocation) {
        LatLng loc = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        final float accuracy = aMapLocation.getAccuracy();
        // The marker and circles are created on the first fix only. Later fixes move them and
        // resize the circles to the new accuracy.
        if (locMarker == null) {
            locMarker = addMarker(loc);
            accuracyCircle = aMap.addCircle(
                    new CircleOptions().center(loc).fillColor(Color.argb(100, 52, 221, 166)).radius(accuracy)
                            .strokeColor(Color.argb(255, 101, 230, 188)).strokeWidth(3));
            haloCircle = aMap.addCircle(new CircleOptions().center(loc).fillColor(Color.argb(70, 217, 229, 250))
                    .radius(accuracy).strokeColor(Color.argb(255, 217, 229, 250)).strokeWidth(0));
        } else {
            locMarker.setPosition(loc);
            accuracyCircle.setCenter(loc);
            accuracyCircle.setRadius(accuracy);
            haloCircle.setCenter(loc);
            haloCircle.setRadius(accuracy);
        }
        // A non-empty "location" extra means an existing alert is being edited. Its saved centre
        // replaces `dPoint`, and the marker and fence circle move there.
        if (!TextUtils.isEmpty(location)) {//再次编辑
            // The extra must have the "lat,lng" form written by the save branch. For example,
            // "30.5,114.3" gives a latitude of 30.5 and a longitude of 114.3.
            String[] split = location.split(",");
            dPoint.setLatitude(Double.parseDouble(split[0]));
            dPoint.setLongitude(Double.parseDouble(split[1]));
            LatLng latLng = new LatLng(dPoint.getLatitude(), dPoint.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            locMarker.setPosition(latLng);
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.fillColor(getResources().getColor(R.color.fill));
            circleOptions.strokeColor(getResources().getColor(R.color.stroke));
            circleOptions.strokeWidth(2);
            // The radius is half the range, as in the saved fence. Any previous fence circle is
            // removed first, so only one is on the map.
            circleOptions.radius(range / 2);
            circleOptions.center(new LatLng(dPoint.getLatitude(), dPoint.getLongitude()));
            if (mCircle != null) {
                mCircle.remove();
            }
            mCircle = aMap.addCircle(circleOptions);
            CircleID = mCircle.getId();
            mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(16));
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Range is only read when the drag ends, because `onProgressChanged` does nothing. On API 26
     * and above, progress is the range itself. Below that, 200 is added, so progress 300 gives a
     * range of 500.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            range = seekBar.getProgress();
        } else {
            range = 200 + seekBar.getProgress();
        }
        EasyLog.print(range + "拖动结束");

        seek_tv.setText(range + "米距离");
        // The circle is redrawn only once an address label is set, because `dPoint` has no chosen
        // centre before then. The old circle is removed first, so only one circle shows.
        if (!TextUtils.isEmpty(dialog_location.getText().toString())) {
            if (mCircle != null) {
                mCircle.remove();
                mapView.invalidate();
            }
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.fillColor(getResources().getColor(R.color.fill));
            circleOptions.strokeColor(getResources().getColor(R.color.stroke));
            circleOptions.strokeWidth(2);
            // Half the range is used as the radius. For example, a range of 1000 draws a 500 m
            // circle.
            circleOptions.radius(range / 2);
            circleOptions.center(new LatLng(dPoint.getLatitude(), dPoint.getLongitude()));
            mCircle = aMap.addCircle(circleOptions);
            CircleID = mCircle.getId();
            mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(16));
        }


    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {

    }

    /**
     * Receives the async result of the query built in `OnClick`. Only result code 1000 with a
     * non-empty address list is accepted, and the first address is used.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
        // Every other case takes the `else` branch, which empties the address label. That empty
        // label makes the first save step ask for a location again.
        if (resultCode == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                && !geocodeResult.getGeocodeAddressList().isEmpty()) {
            //解析result获取经纬度结果
            double latitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
            double longitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
            // dPoint is the fence centre that is saved. It changes only when geocoding succeeds;
            // a failed lookup clears the address text below, so the earlier point is not saved
            // under the new address.
            dPoint.setLatitude(latitude);
            dPoint.setLongitude(longitude);
            LatLng latLng = new LatLng(latitude, longitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            if (locMarker != null) {
                locMarker.setPosition(latLng);
            }
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.fillColor(getResources().getColor(R.color.fill));
            circleOptions.strokeColor(getResources().getColor(R.color.stroke));
            circleOptions.strokeWidth(2);
            circleOptions.radius(range / 2);
            circleOptions.center(new LatLng(dPoint.getLatitude(), dPoint.getLongitude()));
            if (mCircle != null) {
                mCircle.remove();
            }
            mCircle = aMap.addCircle(circleOptions);
            CircleID = mCircle.getId();
            mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(16));
        } else {
            dialog_location.setText("");
        }
    }

    /**
     * Runs fence results on the main thread. Message 0 draws the new fences, which closes the
     * screen through `drawFence`. Message 1 toasts a failure with the error code in `arg1`.
     * Message 2 toasts the string in `obj`.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    drawFenceToMap();
                    break;
                case 1:
                    Toast.makeText(getApplicationContext(),
                            "添加围栏失败 " + msg.arg1, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    String statusStr = (String) msg.obj;
                    Toast.makeText(getApplicationContext(),
                            statusStr, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called by the fence client after `addGeoFence`. Because this callback may not be on the main
     * thread, UI work is passed to `mHandler` as messages.
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int errorCode, String customId) {

        // On success, each fence is recorded under its fence id and enabled. Message 0 is then
        // posted, carrying the list in `obj`.
        if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {//判断围栏是否创建成功
            // 记录创建成功的围栏，并通知处理
            for (GeoFence geoFence : list) {
                // `putIfAbsent` keeps an existing entry if the same fence id is reported twice.
                fenceMap.putIfAbsent(geoFence.getFenceId(), geoFence);
                mClientInAndStayAction.setGeoFenceAble(geoFence.getFenceId(), true);
            }
            Log.e("==--", "回调添加成功个数:" + list.size());
            Log.e("==--", "回调添加围栏个数:" + fenceMap.size());
            // The handler reads only `what` for message 0. The list in `obj` is not used by
            // `handleMessage`.
            Message message = mHandler.obtainMessage();
            message.obj = list;
            message.what = 0;
            mHandler.sendMessage(message);
            Log.e("==--", "添加围栏成功！！");

        } else {
            Log.e("==--", "添加围栏失败！！！！ errorCode: " + errorCode);
            Message msg = Message.obtain();
            msg.arg1 = errorCode;
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Replaces the fence circle with one whose radius is the full range at `dPoint`, and records
     * it under the fence's id in `mCustomEntitys`.
     */
    private void drawCircle(GeoFence fence) {
        if (mCircle != null) {
            mCircle.remove();
        }
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.fillColor(getResources().getColor(R.color.fill));
        circleOptions.strokeColor(getResources().getColor(R.color.stroke));
        circleOptions.strokeWidth(4);
        circleOptions.radius(range);
        circleOptions.center(new LatLng(dPoint.getLatitude(), dPoint.getLongitude()));
        mCircle = aMap.addCircle(circleOptions);
        CircleID = mCircle.getId();
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(16));
        mCustomEntitys.put(fence.getFenceId(), mCircle);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * Bound by ButterKnife to two views. The address label opens the address dialog, and the
     * commit button turns both alert switches off.
     */
    @OnClick({R.id.btn_register_commit, R.id.dialog_location})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_location:
                new AlertSettingDialog.Builder(this)
                        // 设置监听器
                        .setListener(new AlertSettingDialog.OnListener() {

                            @Override
                            public void onSelected(BaseDialog dialog, String area, String address, String city) {
                                if (TextUtils.isEmpty(area)) {
                                    toast("请选择地区");
                                    return;
                                }
                                if (TextUtils.isEmpty(address)) {
                                    toast("请输入详细地址");
                                    return;
                                }
                                // The search text is area plus detailed address, limited to the
                                // chosen city. The result returns asynchronously in
                                // `onGeocodeSearched`.
                                GeocodeQuery query = new GeocodeQuery(area + address, city);
                                geocoderSearch.getFromLocationNameAsyn(query);
                                EasyLog.print(area + address + city);
                                // The address label is set before the geocode result returns, and
                                // a failed lookup clears it. The first title-button step checks
                                // this label, not dPoint.
                                dialog_location.setText(area + address);
                                mCitys = city;
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            // Clearing the switches goes through their listeners, so both labels switch to the off
            // colour.
            case R.id.btn_register_commit:
                sb_find_switch.setChecked(false);
                sb_leave_switch.setChecked(false);
                break;
        }
    }


    /**
     * 处理新创建的围栏
     */
    public void drawFenceToMap() {
        // Visits every recorded fence whose id has no circle in `mCustomEntitys` yet. Its id is
        // stored in `FenceId`, and it is passed to `drawFence`.
        for (ConcurrentMap.Entry<String, GeoFence> fenceEntry : fenceMap.entrySet()) {
            String customId = fenceEntry.getKey();
            GeoFence fence = fenceEntry.getValue();
            if (!mCustomEntitys.containsKey(customId)) {
                FenceId = fence.getFenceId();
                Log.d("LG", "添加围栏:" + customId);
                drawFence(fence);
            }
        }

    }

    /**
     * Shows a success toast and finishes the activity. Because of this, the first new fence found
     * by `drawFenceToMap` ends the screen.
     */
    private void drawFence(GeoFence fence) {
        toast("添加成功");
        finish();
        fence.getType();
    }

    /**
     * Colours each switch's caption: `R.color.p_text` when on, and `R.color.no_text` when off.
     */
    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        if (button == sb_leave_switch) {
            if (isChecked) {
                sb_leave_switch_tv.setTextColor(getResources().getColor(R.color.p_text));
            } else {
                sb_leave_switch_tv.setTextColor(getResources().getColor(R.color.no_text));

            }
        } else if (button == sb_find_switch) {
            if (isChecked) {
                sb_find_switch_tv.setTextColor(getResources().getColor(R.color.p_text));

            } else {
                sb_find_switch_tv.setTextColor(getResources().getColor(R.color.no_text));

            }
        }
    }

}
