/*
 * Checks the home screen's card list, title text and own-location text. With a linked to b (last
 * argument 1) and c's request to a left at 0, the list shows one card with b's phone and the
 * title's right text reads 1; after a second link to c, a pull-to-refresh shows two cards, with
 * the function area visible only on the first. A simulated GPS fix is shown as "lat,lng", and
 * after the activity is destroyed a later fix leaves MyApplication.location unchanged. Logged out,
 * the list is hidden, no toast shows, and each of three buttons starts LoginActivity.
 */
package com.raltenia.y001.phone.location.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.y001.phone.location.MainActivity;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.FindMessageActivity;
import com.raltenia.y001.phone.location.activity.LoginActivity;
import com.raltenia.y001.phone.location.bean.UserInfoBean;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeListTest extends CareTest {

    @Test
    public void cardsBadgeRefreshAndOwnAddress() throws InterruptedException {
        String pa = newPhone(), pb = newPhone(), pc = newPhone();
        UserInfoBean b = login(pb), c = login(pc), a = login(pa);
        request(a, pb, b, 1);
        request(c, pa, a, 0);
        // Granted before the activity is built, so its location request is allowed from the start.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Built through an ActivityController rather than start so the test can later pause, stop
        // and destroy this same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView list = main.findViewById(R.id.find_recycler);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(pb, text(row(list, 0), R.id.home_name_tv));
        assertEquals(pb, text(row(list, 0), R.id.home_time_tv));
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.title_tv_right));

        request(a, pc, c, 1);
        ((SmartRefreshLayout) main.findViewById(R.id.rl_status_refresh)).autoRefresh();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_function_layout).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_function_layout).getVisibility());

        // No geocoder shadow is configured in this class, so the location text is expected to be
        // the raw coordinates joined by a comma.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        await(() -> "39.9,116.4".equals(text(main.getWindow().getDecorView(), R.id.location_tv)));

        click(main, R.id.title_layout_right);
        assertEquals(FindMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once the screen is gone its location updates stop: a later fix changes nothing.
        controller.pause().stop().destroy();
        Location later = new Location(LocationManager.GPS_PROVIDER);
        later.setLatitude(40.0);
        later.setLongitude(116.5);
        // The elapsed-realtime stamp makes this fix newer than the first one, which carries none.
        later.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(later);
        // The sleep and the always-true await give any listener still registered the chance to run
        // before the check.
        Thread.sleep(300);
        await(() -> true);
        assertEquals("39.9,116.4", MyApplication.location);
    }

    @Test
    public void loggedOutTheListHidesAndEveryButtonLeadsToLogin() throws InterruptedException {
        MainActivity main = start(MainActivity.class);
        Thread.sleep(300);
        await(() -> true);
        // With no login the card list is gone.
        assertEquals(View.GONE, main.findViewById(R.id.find_recycler).getVisibility());
        // A request for user "0" would come back refused ("请先登录") as a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Each of these three views must send a logged-out user to LoginActivity.
        for (int id : new int[]{R.id.imageView, R.id.title_layout_right, R.id.home_110}) {
            click(main, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
