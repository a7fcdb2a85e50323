/*
 * Tests the location alert list and editor against the app's HTTP API. caring links two fresh
 * users through care/add, message and care/apply, and stores the caring user's id and the care id
 * in fields that later calls rely on, so it runs first in each test; addAlert and alerts then add
 * and read alerts for that care. The tests cover the list opening the editor with an alert's
 * values, adding an empty one and deleting, a new alert geocoded, circled and saved, an unfound
 * place not being kept, and an edited alert updated in place.
 */
package com.raltenia.y001.phone.location.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Circle;
import com.google.gson.reflect.TypeToken;
import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.AlertSettingActivity;
import com.raltenia.y001.phone.location.activity.LocationAlertActivity;
import com.raltenia.y001.phone.location.bean.CareBean;
import com.raltenia.y001.phone.location.bean.FindMessageBean;
import com.raltenia.y001.phone.location.bean.LocationBean;
import com.raltenia.y001.phone.location.bean.UserInfoBean;
import com.raltenia.y001.phone.location.http.model.HttpData;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertTest extends AppTest {

    /**
     * Set by caring: the user all alert requests are made for.
     */
    private int me;
    /**
     * Held as a string because it is put in and compared with string intent extras.
     */
    private String careId;

    /**
     * Builds a request map from alternating key and value arguments; keys must be strings and the
     * count even, or the cast or pairs[i + 1] throws. For example params("userId", 5) gives
     * {userId=5}.
     */
    private static Map<String, Object> params(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Logs in a user who cares for another (request accepted), as the app would; keeps his care id. */
    private void caring() {
        String phone = newPhone();
        UserInfoBean other = login(phone);
        me = login(newPhone()).getUserId();
        post("care/add", params("telphone", phone, "userId", me), new TypeToken<HttpData<Object>>() { });
        // The care request is expected as the first message on the other user's page 1; its id is
        // answered with status 1.
        int msgId = post("message", params("pageNo", 1, "userId", other.getUserId()),
                new TypeToken<HttpData<FindMessageBean>>() { }).getData().getMessages().get(0).getMsgId();
        post("care/apply", params("msgId", msgId, "status", 1, "userId", other.getUserId()), new TypeToken<HttpData<Object>>() { });
        // The first care of the caring user is the one just accepted; its id is converted to a
        // string.
        careId = post("care", params("userId", me), new TypeToken<HttpData<CareBean>>() { })
                .getData().getCareList().get(0).getCareId() + "";
    }

    private int addAlert() {
        // Stored at 30.5,114.3 with distance 600 and arrive and leave both 1; the list and edit
        // tests expect these values back.
        post("location/add", params("careId", careId, "userId", me, "title", "家", "arrive", 1, "distance", 600, "leave", 1,
                "location", "30.5,114.3", "site", "北京市北京市海淀区中关村"), new TypeToken<HttpData<Object>>() { });
        // Assumes the care has no other alerts, so the first one returned is the one just added.
        return alerts().get(0).getLocationId();
    }

    private List<LocationBean.LocationsBean> alerts() {
        return post("location", params("careId", careId, "userId", me), new TypeToken<HttpData<LocationBean>>() { })
                .getData().getLocations();
    }

    private static AMap map(AlertSettingActivity activity) {
        return ((TextureMapView) activity.findViewById(R.id.map)).getMap();
    }

    private static void clickRight(AlertSettingActivity activity) {
        activity.getTitleBar().getRightView().performClick();
        // Idling the main looper runs the work the click posted, so the caller can read the
        // resulting toast or view at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks 广东省广州市天河区 in the place dialog, types 体育西路1号 and confirms it. */
    private static void pickPlace(AlertSettingActivity editor) {
        click(editor, R.id.dialog_location);
        // Each dialog is taken right after it opens, since getLatestDialog moves on once the
        // address dialog opens.
        android.app.Dialog place = ShadowDialog.getLatestDialog();
        place.findViewById(R.id.select_tv).performClick();
        android.app.Dialog address = ShadowDialog.getLatestDialog();
        ListView province = address.findViewById(R.id.address_province);
        // Position 2 in the province list, then the first city and area; these positions must
        // match the list data for the text checked below.
        province.performItemClick(null, 2, 2);
        ListView city = address.findViewById(R.id.address_city);
        city.performItemClick(null, 0, 0);
        ListView area = address.findViewById(R.id.address_area);
        area.performItemClick(null, 0, 0);
        // Picking the area closes the address dialog without a further click.
        assertFalse(address.isShowing());
        assertEquals("广东省广州市天河区", ((TextView) place.findViewById(R.id.select_tv)).getText().toString());
        ((TextView) place.findViewById(R.id.setting_name)).setText("体育西路1号");
        place.findViewById(R.id.iv_address_confirm).performClick();
        // Idling runs the work the confirm posted before the caller checks the map or the place
        // text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Alert list: loads, a tap opens the editor with the alert's values, "+" opens it empty, a swipe deletes. */
    @Test
    public void listOpensEditorAndDeletes() {
        caring();
        int locationId = addAlert();
        LocationAlertActivity list = start(LocationAlertActivity.class,
                new Intent(app(), LocationAlertActivity.class).putExtra("cardId", careId));
        RecyclerView recycler = list.findViewById(R.id.location_recycler);
        // Both counts are awaited so the row is laid out before its views are looked up.
        await(() -> recycler.getAdapter().getItemCount() == 1 && recycler.getChildCount() == 1);
        TextView title = list.findViewById(R.id.item_greetings_tv);
        assertEquals("家", title.getText().toString());

        ((View) title.getParent()).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(AlertSettingActivity.class.getName(), edit.getComponent().getClassName());
        // The single tap must have started exactly one activity.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(careId, edit.getStringExtra("careId"));
        assertEquals(locationId, edit.getIntExtra("CustomID", 0));
        assertEquals(600, edit.getIntExtra("distance", 0));
        assertEquals(1, edit.getIntExtra("arrive", 0));
        assertEquals(1, edit.getIntExtra("leave", 0));
        assertEquals("30.5,114.3", edit.getStringExtra("location"));

        click(list, R.id.location_add_iv);
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(careId, add.getStringExtra("careId"));
        assertFalse(add.hasExtra("CustomID"));

        ArrayList<View> delete = new ArrayList<>();
        // The delete view is found by its text, and its parent is clicked, as with the title row.
        recycler.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        ((View) delete.get(0).getParent()).performClick();
        await(() -> recycler.getAdapter().getItemCount() == 0);
        assertTrue(alerts().isEmpty());
    }

    /**
     * Alert editor, new alert: 确定 checks remark and place; the picked area plus typed address is geocoded and
     * circled at half the distance; the seek bar sets the distance; switches set arrive/leave; 保存 adds it.
     */
    @Test
    @Config(shadows = FoundGeocoder.class)
    public void newAlertIsGeocodedAndAdded() {
        caring();
        AlertSettingActivity editor = start(AlertSettingActivity.class,
                new Intent(app(), AlertSettingActivity.class).putExtra("careId", careId));
        // Before a place is picked, the remark is checked first and then the place, each answering
        // with its own toast.
        clickRight(editor);
        assertEquals("请输入位置备注", ShadowToast.getTextOfLatestToast());
        ((TextView) editor.findViewById(R.id.setting_name)).setText("公司");
        clickRight(editor);
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());

        pickPlace(editor);
        await(() -> map(editor).getCircles().size() == 1);
        // FoundGeocoder records the name it was asked to resolve: the picked area followed by the
        // typed address.
        assertEquals("广东省广州市天河区体育西路1号", FoundGeocoder.lastName);
        Circle circle = map(editor).getCircles().get(0);
        assertEquals(FoundGeocoder.LAT, circle.getCenter().latitude, 1e-9);
        // The radius is half the distance, so 100 here means the editor starts at distance 200.
        assertEquals(100, circle.getRadius(), 0);

        SeekBar seek = editor.findViewById(R.id.file_details_seek);
        seek.setProgress(1000);
        // setProgress does not call onStopTrackingTouch, so the test calls it as the end of a drag
        // would.
        editor.onStopTrackingTouch(seek);
        assertEquals("1000米距离", ((TextView) editor.findViewById(R.id.seek_tv)).getText().toString());
        assertEquals(1, map(editor).getCircles().size());
        // Still one circle: the old one is replaced, now with radius 1000 / 2 = 500.
        assertEquals(500, map(editor).getCircles().get(0).getRadius(), 0);

        // One click on each switch ends with arrive 0 and leave 1 saved.
        click(editor, R.id.sb_find_switch);
        click(editor, R.id.sb_leave_switch);
        // With remark and place filled, the first right click shows save_layout and the second
        // saves.
        clickRight(editor);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.save_layout).getVisibility());
        clickRight(editor);
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checked without a wait, since the toast wait already covered the save.
        assertTrue(editor.isFinishing());
        LocationBean.LocationsBean saved = alerts().get(0);
        assertEquals("公司", saved.getTitle());
        assertEquals(1000, saved.getDistance());
        assertEquals(0, saved.getArrive());
        assertEquals(1, saved.getLeave());
        // Saved as "lat,lng" from FoundGeocoder's point.
        assertEquals(FoundGeocoder.LAT + "," + FoundGeocoder.LNG, saved.getLocation());
        assertEquals("广东省广州市天河区体育西路1号", saved.getSite());
    }

    /** A place the geocoder does not find is not kept: 确定 asks for a place again, so no alert is saved at 0,0. */
    @Test
    public void unfoundPlaceIsNotSaved() {
        // No geocoder shadow is configured for this test, so the picked place resolves to nothing.
        caring();
        AlertSettingActivity editor = start(AlertSettingActivity.class,
                new Intent(app(), AlertSettingActivity.class).putExtra("careId", careId));
        ((TextView) editor.findViewById(R.id.setting_name)).setText("公司");
        pickPlace(editor);
        // The place text is emptied once the lookup fails, so the right click that follows finds
        // no place.
        await(() -> ((TextView) editor.findViewById(R.id.dialog_location)).getText().length() == 0);
        clickRight(editor);
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        // The save area never shows, so the second right click that would save is never reached.
        assertEquals(View.GONE, editor.findViewById(R.id.save_layout).getVisibility());
    }

    /** Editing an alert opened from the list shows its place and radius, and 保存 updates it (no second alert). */
    @Test
    public void editedAlertIsUpdated() {
        caring();
        int locationId = addAlert();
        // A fix with the current time is given before the list opens; the editor then draws three
        // circles, the alert's being the last.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        LocationAlertActivity list = start(LocationAlertActivity.class,
                new Intent(app(), LocationAlertActivity.class).putExtra("cardId", careId));
        RecyclerView recycler = list.findViewById(R.id.location_recycler);
        await(() -> recycler.getChildCount() == 1);
        ((View) list.findViewById(R.id.item_greetings_tv).getParent()).performClick();

        AlertSettingActivity editor = start(AlertSettingActivity.class, shadowOf(list).getNextStartedActivity());
        await(() -> map(editor).getCircles().size() == 3);
        Circle circle = map(editor).getCircles().get(2);
        assertEquals(30.5, circle.getCenter().latitude, 1e-9);
        // Radius 300 is half the stored distance 600.
        assertEquals(300, circle.getRadius(), 0);
        ((TextView) editor.findViewById(R.id.setting_name)).setText("老家");
        // The place is already filled from the alert, so the first right click shows the save area
        // and the second saves.
        clickRight(editor);
        clickRight(editor);
        // An update answers with the same toast as an add.
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        List<LocationBean.LocationsBean> alerts = alerts();
        assertEquals(1, alerts.size());
        // Still one alert with the same id: only the title changed, and place and distance are
        // kept.
        assertEquals(locationId, alerts.get(0).getLocationId());
        assertEquals("老家", alerts.get(0).getTitle());
        assertEquals("30.5,114.3", alerts.get(0).getLocation());
        assertEquals(600, alerts.get(0).getDistance());
    }
}
