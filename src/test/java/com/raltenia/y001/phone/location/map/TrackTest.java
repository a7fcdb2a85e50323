/*
 * Robolectric tests that add track points for a newly logged-in user through
 * AMapTrackClient.addPoint. They open ExamineAddressActivity or HistoricalTrackActivity with the
 * extras those screens read, press their buttons and pickers, and then check the map's markers and
 * polylines or the latest toast. Map results arrive asynchronously, so each check waits with await
 * before it asserts. Every time in a test is an offset from one captured now value, so all offsets
 * are measured from the same instant.
 */
package com.raltenia.y001.phone.location.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.track.AMapTrackClient;
import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.ExamineAddressActivity;
import com.raltenia.y001.phone.location.activity.HistoricalTrackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TrackTest extends AppTest {

    /**
     * One hour in milliseconds, 3,600,000; the point times and span limits below are offsets from
     * now in these units.
     */
    private static final long HOUR = 60 * 60 * 1000;

    /**
     * Formats a timestamp as yyyy-MM-dd HH:mm:ss in the default time zone, so the strings can be
     * compared with the text the pickers write into the time fields.
     */
    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    /**
     * Returns the first marker whose title begins with the prefix and skips untitled markers; a
     * miss throws an AssertionError carrying the prefix, so the failure names the marker that is
     * absent.
     */
    private static Marker marker(AMap map, String titlePrefix) {
        for (Marker marker : map.getMarkers()) {
            if (marker.getTitle() != null && marker.getTitle().startsWith(titlePrefix)) {
                return marker;
            }
        }
        throw new AssertionError(titlePrefix);
    }

    /** Check location: the person and his latest track point; the button opens his historical track. */
    @Test
    public void examineShowsLatestPointAndOpensTrack() {
        int userId = login(newPhone()).getUserId();
        long now = System.currentTimeMillis();
        // Two points, three hours and one hour old; the single marker expected below sits on the
        // later point, so the screen shows only the newest one.
        AMapTrackClient.addPoint(1, userId + "", 30.0, 120.0, now - 3 * HOUR);
        AMapTrackClient.addPoint(1, userId + "", 30.1, 120.1, now - HOUR);
        // This screen takes the user as the extra "userid", while the track intent it starts is
        // checked for "userId"; the two keys differ in case.
        Intent intent = new Intent(app(), ExamineAddressActivity.class).putExtra("cardId", "7").putExtra("telphone", "13912345678")
                .putExtra("userid", userId).putExtra("serviceId", 1).putExtra("notes", "妈妈").putExtra("relation", "母亲");
        ExamineAddressActivity examine = start(ExamineAddressActivity.class, intent);
        AMap map = ((TextureMapView) examine.findViewById(R.id.examine_map)).getMap();
        // The marker appears only after the asynchronous position query returns, so the test polls
        // instead of asserting at once.
        await(() -> map.getMarkers().size() == 1);
        assertEquals(new LatLng(30.1, 120.1), map.getMarkers().get(0).getPosition());
        assertEquals("妈妈", ((TextView) examine.findViewById(R.id.examine_name_tv)).getText().toString());
        assertEquals("13912345678", ((TextView) examine.findViewById(R.id.examine_phone_tv)).getText().toString());

        click(examine, R.id.examine_track_btn);
        // Robolectric only records the started intent, and getNextStartedActivity removes it from
        // the record so it can be inspected.
        Intent track = shadowOf(examine).getNextStartedActivity();
        assertEquals(HistoricalTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(1, track.getIntExtra("serviceId", 0));
        assertEquals(userId, track.getIntExtra("userId", 0));

        // Reuses the intent with a user id 100000 higher, for which this test added no point, to
        // reach the no-location toast.
        start(ExamineAddressActivity.class, intent.putExtra("userid", userId + 100000));
        await(() -> "未获取到位置".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Historical track: a start picked before the default end queries the terminal, pages to the count, draws. */
    @Test
    public void trackPagesThroughHistoryAndDraws() {
        int userId = login(newPhone()).getUserId();
        long now = System.currentTimeMillis();
        // Adds 250 points 20 seconds apart, from 30.000 to 30.249 degrees. With i = 0 the point is
        // 60000 + 249 × 20000 ms = 84 minutes before now, and with i = 249 it is one minute before
        // now, so all of them fall after the start picked three hours back.
        for (int i = 0; i < 250; i++) {
            AMapTrackClient.addPoint(1, userId + "", 30 + i * 0.001, 120, now - 60000 - (249 - i) * 20000L);
        }
        HistoricalTrackActivity track = start(HistoricalTrackActivity.class,
                new Intent(app(), HistoricalTrackActivity.class).putExtra("serviceId", 1).putExtra("userId", userId));
        // A search before any start time is picked is refused with a toast.
        click(track, R.id.examine_track_iv);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(now - 3 * HOUR);
        click(track, R.id.start_time_tv);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the pending tasks of the main looper so the time picker that follows the date
        // confirmation is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The pickers set only the hour and minute, so the field holds the start minute with the
        // seconds forced to :00; substring(0, 16) keeps yyyy-MM-dd HH:mm.
        assertEquals(time(now - 3 * HOUR).substring(0, 16) + ":00",
                ((TextView) track.findViewById(R.id.start_time_tv)).getText().toString());

        click(track, R.id.examine_track_iv);
        AMap map = ((TextureMapView) track.findViewById(R.id.activity_track_search_map)).getMap();
        await(() -> map.getPolylines().size() == 1);
        // Every one of the 250 points must be in the single polyline, so a dropped page of results
        // fails here.
        assertEquals(250, map.getPolylines().get(0).getPoints().size());
        assertEquals(new LatLng(30, 120), marker(map, "开始时间").getPosition());
        // The end marker sits on the last point, 30 + 249 × 0.001 = 30.249.
        assertEquals(new LatLng(30.249, 120), marker(map, "结束时间").getPosition());
    }

    /** The time checks, and the answers for a span without points and for an unknown terminal. */
    @Test
    public void trackChecksSpanAndMissingTrack() {
        int userId = login(newPhone()).getUserId();
        // Cut to whole seconds so time(now) loses nothing when it is printed at second precision,
        // which keeps the 24-hour boundary checks exact.
        long now = System.currentTimeMillis() / 1000 * 1000;
        AMapTrackClient.addPoint(1, userId + "", 30, 120, now - HOUR);
        HistoricalTrackActivity track = start(HistoricalTrackActivity.class,
                new Intent(app(), HistoricalTrackActivity.class).putExtra("serviceId", 1).putExtra("userId", userId));
        TextView start = track.findViewById(R.id.start_time_tv);
        TextView end = track.findViewById(R.id.end_time_tv);
        AMap map = ((TextureMapView) track.findViewById(R.id.activity_track_search_map)).getMap();
        // The fields are written directly here instead of through the pickers.
        end.setText(time(now));

        // A start equal to the end is rejected, so the start must be strictly earlier.
        start.setText(time(now));
        click(track, R.id.examine_track_iv);
        assertEquals("开始时间不能小于结束时间", ShadowToast.getTextOfLatestToast());
        // One second past 24 hours fails, while exactly 24 hours just below passes, so the limit
        // is inclusive.
        start.setText(time(now - 24 * HOUR - 1000));
        click(track, R.id.examine_track_iv);
        assertEquals("起止时间不能超过24小时", ShadowToast.getTextOfLatestToast());

        start.setText(time(now - 24 * HOUR));
        click(track, R.id.examine_track_iv);
        await(() -> map.getPolylines().size() == 1);
        // Moving the end to two hours ago leaves the only point, one hour old, outside the span,
        // and the earlier polyline and markers must then be gone.
        end.setText(time(now - 2 * HOUR));
        click(track, R.id.examine_track_iv);
        await(() -> "未获取到轨迹".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(map.getPolylines().isEmpty() && map.getMarkers().isEmpty());

        // A fresh screen for a user id 100000 higher, with only the start field set, must get the
        // unknown-terminal toast.
        track = start(HistoricalTrackActivity.class,
                new Intent(app(), HistoricalTrackActivity.class).putExtra("serviceId", 1).putExtra("userId", userId + 100000));
        ((TextView) track.findViewById(R.id.start_time_tv)).setText(time(now - HOUR));
        click(track, R.id.examine_track_iv);
        await(() -> "Terminal不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
