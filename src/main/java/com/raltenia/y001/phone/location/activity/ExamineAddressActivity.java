/*
 * Reads the cared-for person from the intent extras, shows the name and phone number, and asks the
 * AMap track service where that person was last seen. The lookup is two chained asynchronous
 * calls: queryTerminal finds the terminal named after the user id, and its callback then requests
 * the last 24 hours of that terminal's track and marks the track's end point on the map. Every
 * failure path ends in the same toast. The map view is created in initView and is forwarded the
 * resume, pause and destroy steps of the activity.
 */
package com.raltenia.y001.phone.location.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.other.SimpleOnTrackListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * 检查位置：显示被看护人，并以其最近24小时内最新的轨迹点在地图上标出当前位置；可进入其历史轨迹
 */
public class ExamineAddressActivity extends MyActivity {

    private TextureMapView mapView;
    private AMap aMap;
    private TextView locationView;
    private AMapTrackClient aMapTrackClient;
    /**
     * Read in initData; the track button passes it and serviceId on to HistoricalTrackActivity,
     * there under the key userId.
     */
    private int userId;
    private int serviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine_address;
    }

    @Override
    protected void initView() {
        mapView = findViewById(R.id.examine_map);
        // The map view needs its onCreate before getMap and any camera or marker call.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Zoom level 16 is set once up front; showPoint later only recentres and keeps this zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        locationView = findViewById(R.id.examine_location_tv);
        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        // The ids are read when tapped, so they carry whatever initData loaded.
        findViewById(R.id.examine_track_btn).setOnClickListener(v -> {
            Intent intent = new Intent(this, HistoricalTrackActivity.class);
            intent.putExtra("serviceId", serviceId);
            intent.putExtra("userId", userId);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // FindFragment puts userid and serviceId as ints; the other extras are Strings.
        userId = getIntent().getIntExtra("userid", 0);
        serviceId = getIntent().getIntExtra("serviceId", 0);
        // The note is shown in place of the nickname whenever it is non-empty.
        String name = !TextUtils.isEmpty(getString("notes")) ? getString("notes") : getString("nickName");
        ((TextView) findViewById(R.id.examine_name_tv)).setText(name);
        ((TextView) findViewById(R.id.examine_phone_tv)).setText(getString("telphone"));

        // 终端名即用户id；取最近24小时内轨迹的终点作为当前位置
        aMapTrackClient.queryTerminal(new QueryTerminalRequest(serviceId, userId + ""), new SimpleOnTrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse response) {
                // A failed query and a missing terminal both end in the same toast as an empty
                // track.
                if (response.isSuccess() && response.isTerminalExist()) {
                    long end = System.currentTimeMillis();
                    // The window ends now and starts 24 × 60 × 60 × 1000 = 86,400,000 ms earlier.
                    aMapTrackClient.queryHistoryTrack(new HistoryTrackRequest(serviceId, response.getTid(),
                            end - 24 * 60 * 60 * 1000, end, 0, 0, 5000, 0, 1, 1, ""), new SimpleOnTrackListener() {
                        @Override
                        public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
                            if (historyTrackResponse.isSuccess()
                                    && historyTrackResponse.getHistoryTrack().getEndPoint() != null) {
                                // Only the end point is used, as the latest position inside that
                                // window.
                                showPoint(historyTrackResponse.getHistoryTrack().getEndPoint().getLocation());
                            } else {
                                toast("未获取到位置");
                            }
                        }
                    });
                } else {
                    toast("未获取到位置");
                }
            }
        });
    }

    private void showPoint(Point point) {
        LatLng latLng = new LatLng(point.getLat(), point.getLng());
        // Each call adds another marker on top of any already placed.
        aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.navi_map_gps_locked2)));
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // The point's time is taken as epoch milliseconds and printed in a fixed 24-hour pattern.
        locationView.setText("最新位置时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(point.getTime())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is told of each lifecycle step the activity goes through, in the same
        // order.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
