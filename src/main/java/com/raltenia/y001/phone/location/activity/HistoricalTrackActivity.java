/*
 * Draws the recorded track of the terminal named by userId for a chosen time span on an AMap map,
 * and shows a single location fix of the device with its address. Both time fields share one
 * picker, and the query button checks the span, clears the last track's overlays, looks up the
 * terminal id, then pages through history points into the shared points list. When paging ends,
 * the gathered points become a textured polyline, a camera fitted to their bounds, start and end
 * markers and a marker that moves along the path. The pageNo, points, polylines and endMarkers
 * fields carry state across these asynchronous callbacks, and the map view gets the activity's
 * lifecycle calls forwarded.
 */
package com.raltenia.y001.phone.location.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.bigkoo.pickerview.TimePickerView;
import com.hjq.http.EasyLog;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.other.DateUtil;
import com.raltenia.y001.phone.location.other.SimpleOnTrackListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 历史轨迹：选择起止时间后，先查询terminal获取terminal id，再分页查询历史轨迹点并在地图上绘制、平滑移动展示
 */

public class HistoricalTrackActivity extends MyActivity implements AMap.OnMapLoadedListener,
        AMap.OnMapClickListener, LocationSource, AMapLocationListener
{
    /**
     * Single-shot location client, built in startlocation and destroyed and nulled in deactivate.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Set by the map in activate and cleared in deactivate; onLocationChanged ignores fixes while
     * it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.home_time_tv)
    TextView home_time_tv;

    @BindView(R.id.activity_track_search_map)
    TextureMapView textureMapView;
    /**
     * Used for both the terminal lookup and the paged history queries.
     */
    private AMapTrackClient aMapTrackClient;
    private AMap aMap;
    private ExecutorService mThreadPool;
    private Timer mTimer = new Timer();
    private TimerTask mTimerTask;
    /**
     * 当前定位点Marker
     */
    private Marker locMarker;
    private Marker mGraspStartMarker;
    private Marker mGraspEndMarker;
    private Marker mGraspRoleMarker;
    /**
     * 精度圆圈
     */
    private Circle accuracyCircle;

    /**
     * 填充圆圈
     */
    private Circle fillCircle;
    /**
     * Non-null once a track has been drawn; queryHistoryTrack uses that to remove the previous
     * moving, start and end markers.
     */
    private SmoothMoveMarker moveMarker;

    /**
     * Both come from the intent and are sent with every terminal and history request.
     */
    private int userId;
    private int serviceId;
    /**
     * Overlays of the track on screen, kept so that clearTracksOnMap can remove them before the
     * next query.
     */
    private List<Polyline> polylines = new LinkedList<>();

    private List<Marker> endMarkers = new LinkedList<>();

    /**
     * One picker serves both time fields; show(view) passes the field that onTimeSelect then
     * writes into.
     */
    TimePickerView pvTime;
    /**
     * Points gathered over all pages of the current query; emptied when page 1 arrives.
     */
    List<Point> points = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_historical_track;
    }

    @Override
    protected void initView()
    {
        // The map view needs onCreate before getMap is called, and it also gets onResume, onPause
        // and onDestroy forwarded below.
        textureMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = textureMapView.getMap();
        }
        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        aMapTrackClient.setInterval(5, 30);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setLocationSource(this);// 设置定位监听
        //设置初始加载地图的显示比例
        textureMapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置是否显示默认的缩放控件
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置是否显示默认的定位按钮
        aMap.getUiSettings().setLogoBottomMargin(-50);
        // With the location layer on, the map calls activate, which starts the single location
        // fix.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);//定位一次并且将视角移动到地图中心点
        aMap.setLocationSource(this);// 设置定位监听
//设置是否放大缩小地图以地图中心点为标准放大缩小
        aMap.getUiSettings().setGestureScaleByMapCenter(true);
        // Without intent extras, the service id and user id of the logged-in user are used.
        serviceId = getIntent().getIntExtra("serviceId", MyApplication.userInfoBean.getSid());
        userId = getIntent().getIntExtra("userId", MyApplication.userInfoBean.getUserId());
        // The pool size grows with the core count, e.g. 4 cores give 4 * 2 + 3 = 11 threads; the
        // pool is shut down in onDestroy.
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 3);
    }

    @Override
    protected void initData()
    {
        // The end field starts as the current time in the same pattern that the checks and
        // requests parse.
        end_time_tv.setText(DateUtil.getCurDate("yyyy-MM-dd HH:mm:ss"));
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so this is 23 January 2013, the earliest date offered; the
        // latest is the moment initData ran.
        startDate.set(2013, 0, 23);
        // Writes the chosen date into whichever field the picker was shown for and resets paging
        // to page 1.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(getTimes(date));
                pageNo=1;
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true) //是否显示为对齐样式
                .gravity(Gravity.CENTER)
               .setTextColorCenter(R.color.p_text)
               .setCancelColor(R.color.colorConfirm)
               .setSubmitColor(R.color.colorConfirm)
                .setContentSize(19)
                .setDate(selectedDate)
                .setTitleBgColor(Color.WHITE)
                .setRangDate(startDate, selectedDate)
                .setDecorView(null)
                .build();
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @OnClick({R.id.back_iv, R.id.start_time_tv, R.id.examine_track_iv, R.id.end_time_tv})
    void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back_iv:
                finish();
                break;
            case R.id.start_time_tv:
                if (pvTime!=null)
                {
                    pvTime.show(start_time_tv);
                }
                break;
            case R.id.end_time_tv:
                if (pvTime!=null)
                    {
                    pvTime.show(end_time_tv);
                    }
                break;
            case R.id.examine_track_iv:
                if (TextUtils.isEmpty(start_time_tv.getText().toString())) {
                    toast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(end_time_tv.getText().toString())) {
                    toast("请选择结束时间");
                    return;
                }
                // The query goes on only when DateUtil returns 3 for the start and end texts; any
                // other result stops here with a toast.
                if (DateUtil.getTimeCompareSize(start_time_tv.getText().toString(), end_time_tv.getText().toString(), "yyyy-MM-dd HH:mm:ss") != 3) {
                    toast("开始时间不能小于结束时间");
                    return;
                }

                // Rejects a span longer than 86,400,000 ms. E.g. start 08:00 on day 1 and end
                // 08:01 on day 2 gives end minus one day = 08:01 on day 1, later than the start,
                // so the query stops; exactly 24 hours passes.
                if ((DateUtil.getStringToDate(end_time_tv.getText().toString(), "yyyy-MM-dd HH:mm:ss") -24*60*60*1000 ) > DateUtil.getStringToDate(start_time_tv.getText().toString(), "yyyy-MM-dd HH:mm:ss")) {
                    toast("起止时间不能超过24小时");
                    return;
                }
                // The same one-day limit, measured from the time stored in
                // MyApplication.userInfoBean instead of the start field.
                if ((DateUtil.getStringToDate(end_time_tv.getText().toString(), "yyyy-MM-dd HH:mm:ss")-24*60*60*1000 ) > DateUtil.getStringToDate(MyApplication.userInfoBean.getTime(), "yyyy-MM-dd HH:mm:ss")) {
                    toast("起止时间不能超过24小时");
                    return;
                }
                // Old overlays go before the dialog, so the last track is gone even if the query
                // fails.
                clearTracksOnMap();
                showDialog();
                // 每次查询都从第一页开始
                pageNo = 1;
                // The terminal name is the user id as text; a found terminal's tid starts the
                // paged history query, and every other outcome hides the dialog.
                aMapTrackClient.queryTerminal(new QueryTerminalRequest(serviceId, userId + ""), new SimpleOnTrackListener()
                {
                    @Override
                    public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                        if (queryTerminalResponse.isSuccess()) {
                            if (queryTerminalResponse.isTerminalExist()) {
                                long terminalId = queryTerminalResponse.getTid();
                                queryHistoryTrack(terminalId);
                            } else {
                                // terminal 不存在
                                toast("Terminal不存在");
                                hideDialog();
                            }
                        } else {
                            EasyLog.print("查询历史轨迹失败，" + queryTerminalResponse.getErrorMsg());
                            toast(queryTerminalResponse.getErrorMsg());
                            hideDialog();

                        }
                    }
                });
                break;
        }
    }

    /**
     * Fetches one page of 100 points and calls itself for the next page until the accumulated list
     * has track.getCount() points or a page comes back empty. For example, a count of 250 takes
     * pages 1, 2 and 3 (100 + 100 + 50). Start and end times are re-read from the text views on
     * every page.
     */
    private void queryHistoryTrack(long tid)
    {
        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(serviceId,
                tid,
                DateUtil.getStringToDate(start_time_tv.getText().toString(), "yyyy-MM-dd HH:mm:ss"),
                DateUtil.getStringToDate(end_time_tv.getText().toString(), "yyyy-MM-dd HH:mm:ss"),
                0,
                0,
                5000,
                0,
                pageNo, // 页数，从1开始
                100,  // 每一页的轨迹点数
                "");
        aMapTrackClient.queryHistoryTrack(historyTrackRequest, new SimpleOnTrackListener()
        {
            @Override
            public void onHistoryTrackCallback(final HistoryTrackResponse historyTrackResponse) {
                if (historyTrackResponse.isSuccess())
                {
                    // Page 1 starts a new result, so points left from an earlier query must not be
                    // kept.
                    if (pageNo==1)
                    {
                        points.clear();
                    }
                 points.addAll(historyTrackResponse.getHistoryTrack().getPoints());
                    // Advanced after each successful page, so the recursive call asks for the next
                    // page.
                    pageNo++;
                    EasyLog.print(points.size()+"点的数量"+historyTrackResponse.getHistoryTrack().getPoints().size());
                        final HistoryTrack track = historyTrackResponse.getHistoryTrack();
                    EasyLog.print("点的数量"+historyTrackResponse.getHistoryTrack().getCount());
                // 未取完全部轨迹点时继续查询下一页
                if (points.size() < track.getCount() && track.getPoints().size() > 0)
                {
                    // Each further page is requested from inside this callback; a page with no
                    // points ends the loop even if the count has not been reached.
                    queryHistoryTrack(tid);
                }else {
                    // The dialog is hidden once, after the last page, on either drawing or the
                    // no-track toast.
                    hideDialog();
                    // The check looks at the last page's points, not at the gathered list.
                    if (null != track && track.getPoints().size() > 0)
                    {
                        // This clears every overlay, including the location marker and its
                        // circles. The remove calls below act on those same references; the
                        // next fix draws the location marker and circles anew.
                        aMap.clear();

                        // Nulling the field makes addLocationMarker build a new marker and circles
                        // on the next fix instead of moving the old ones.
                        if (locMarker != null) {
                            locMarker.remove();
                            locMarker = null;
                        }

                        // A non-null moveMarker means an earlier track was drawn, with a start
                        // and end marker where that track had those points.
                        if (moveMarker != null) {
                            moveMarker.removeMarker();
                            if (mGraspStartMarker != null) {
                                mGraspStartMarker.remove();
                            }
                            if (mGraspEndMarker != null) {
                                mGraspEndMarker.remove();
                            }
                        }

                        // The line and the camera bounds are built from every gathered point, not
                        // just the last page.
                        List<LatLng> mTrList = new ArrayList<>();
                        LatLngBounds.Builder builder = LatLngBounds.builder();
                        for (Point p : points) {
                            LatLng latLng = new LatLng(p.getLat(), p.getLng());
                            mTrList.add(latLng);
                            builder.include(latLng);
                        }
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        LatLngBounds bounds = builder.build();
                        // Both calls target the same bounds with 100 px padding; moveCamera
                        // applies the view at once.
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,100));
                        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                        moveMarker = new SmoothMoveMarker(aMap);
                        moveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.move_gps));
                        moveMarker.setPoints(mTrList);
                        // The total time of the smooth move is the track's point count in seconds,
                        // e.g. 250 points give a 250-second animation.
                        moveMarker.setTotalDuration(historyTrackResponse.getHistoryTrack().getCount());
                        // The moving marker is put in endMarkers so clearTracksOnMap removes it
                        // before the next query.
                        endMarkers.add(moveMarker.getMarker());
                        // Start and end markers are added only when the track reports that point
                        // with a location, labelled with its time as HH:mm.
                        if (track.getEndPoint()!=null&&track.getEndPoint().getLocation()!=null)
                        {
                            LatLng mEndPoint =new LatLng(track.getEndPoint().getLocation().getLat(),track.getEndPoint().getLocation().getLng());
                            mGraspEndMarker = aMap.addMarker(new MarkerOptions().position(mEndPoint).icon(BitmapDescriptorFactory.fromResource(R.mipmap.end)));
                            mGraspEndMarker.setTitle("结束时间\n"+format.format(new Date(track.getEndPoint().getLocation().getTime())));
                            mGraspEndMarker.showInfoWindow();
                            endMarkers.add(mGraspEndMarker);
                        }
                        if (track.getStartPoint()!=null&&track.getStartPoint().getLocation()!=null)
                        {
                            LatLng mStartPoint =new LatLng(track.getStartPoint().getLocation().getLat(),track.getStartPoint().getLocation().getLng());
                            mGraspStartMarker = aMap.addMarker(new MarkerOptions().position(mStartPoint).icon(BitmapDescriptorFactory.fromResource(R.mipmap.start)));
                            mGraspStartMarker.setTitle("开始时间\n"+format.format(new Date(track.getStartPoint().getLocation().getTime())));
                            mGraspStartMarker.showInfoWindow();
                            endMarkers.add(mGraspStartMarker);
                        }


                      // The polyline is kept in polylines so the next query can remove it.
                      polylines.add(aMap.addPolyline(new PolylineOptions()
                                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture))
                                .addAll(mTrList)
                                .useGradient(true).width(18)));
                        // Started last, after the polyline and markers are on the map.
                        moveMarker.startSmoothMove();
                    } else {
                        toast("未获取到轨迹");
                    }}
                } else {
                    // On a failed page the points from earlier pages stay in the list until page 1
                    // of the next query clears them.
                    hideDialog();
                        toast("查询历史轨迹失败");
                    EasyLog.print("查询历史轨迹失败，" + historyTrackResponse.getErrorMsg());
                }
            }
        });
    }

    /**
     * This pattern must match the one used for parsing in OnClick and queryHistoryTrack, or the
     * validation and the request times break.
     */
    private String getTimes(Date date)
    {
        // SimpleDateFormat uses the default locale and time zone, the same as the parsing in
        // DateUtil must match.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Next page to request, counted from 1; reset by the picker, by the query button and advanced
     * per page.
     */
    private int pageNo = 1;

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {

        // The map calls this when the location layer is enabled; the listener is kept and a fix is
        // requested.
        mListener = onLocationChangedListener;
        startlocation();
    }

    @Override
    public void deactivate() {
        // The client is destroyed and nulled, so the next startlocation builds a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    protected void onResume()
    { super.onResume();
        textureMapView.onResume();

    }

    @Override
    protected void onPause()
    { super.onPause();
        textureMapView.onPause();

    }

    /**
     * Map view first, then the timer task and timer, then the location client and finally the
     * thread pool; the timer cancel is wrapped so a Throwable from it cannot skip the later steps.
     */
    @Override
    protected void onDestroy()
    { super.onDestroy();
        textureMapView.onDestroy();
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        try {
            mTimer.cancel();
        }catch (Throwable e){
            e.printStackTrace();
        }
        deactivate();
        if (null != mThreadPool) {
            mThreadPool.shutdownNow();
        }
    }

    private void startlocation() {
        // The first call builds a high-accuracy client set for one fix only; later calls restart
        // the same client for another single fix.
        if (mLocationClient == null)
        { //初始化定位
            mLocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(true);//设置为单次定位
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } else {
            mLocationClient.startLocation();
        }
    }

    /**
     * Decodes the icon on each call and anchors it at its centre so the marker sits on the
     * location.
     */
    private Marker addMarker(LatLng latlng) {
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.navi_map_gps_locked2);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        return aMap.addMarker(new MarkerOptions().position(latlng).icon(des).anchor(0.5f, 0.5f));
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive after deactivate, when mListener is null, are ignored.
        if (mListener != null && aMapLocation != null) {
            // Any pending timer task is cancelled once a fix comes in.
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }

            // An error code of 0 is a successful fix; it moves the camera there at zoom 16 and
            // shows the address.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                final String address = aMapLocation.getAddress();
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 0)));
                addLocationMarker(aMapLocation);
                Log.e("==--", address);
                home_time_tv.setText(address);
            } else {
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }

    }

    /**
     * The first fix creates the marker and two circles whose radius is the fix's accuracy in
     * metres; later fixes only move and resize them.
     */
    private void addLocationMarker(AMapLocation location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        float accuracy = location.getAccuracy();
        if (locMarker == null) {
            locMarker = addMarker(latLng);
            accuracyCircle = aMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .fillColor(Color.argb(100, 101, 230, 188))
                    .radius(accuracy)
                    .strokeColor(Color.argb(255, 101, 230, 188))
                    .strokeWidth(3));
            fillCircle = aMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .fillColor(Color.argb(70, 52, 221, 160))
                    .radius(accuracy)
                    .strokeColor(Color.argb(255, 217, 229, 250))
                    .strokeWidth(0));
        } else {
            locMarker.setPosition(latLng);
            accuracyCircle.setCenter(latLng);
            accuracyCircle.setRadius(accuracy);
            fillCircle.setCenter(latLng);
            fillCircle.setRadius(accuracy);
        }
    }

    /**
     * Removes the last query's polylines and its moving, start and end markers, then empties both
     * lists so nothing is removed twice.
     */
    private void clearTracksOnMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Marker marker : endMarkers) {
            marker.remove();
        }
        endMarkers.clear();
        polylines.clear();
    }
}
