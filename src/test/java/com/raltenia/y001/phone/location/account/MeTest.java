/*
 * Covers the Me tab of the main screen. It also holds two helpers that other account tests import:
 * next asserts which activity was started next and returns that intent, and text reads a TextView.
 * The test first shows that, while logged out, the header and an account row both lead to login.
 * After login, on a new main screen, it waits for the phone and non-member labels. It then clicks
 * each row and checks the screen it opens, the share dialog, and the contact page's labels and
 * chat button.
 */
package com.raltenia.y001.phone.location.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.MainActivity;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.FeedBackActivity;
import com.raltenia.y001.phone.location.activity.FeedBackMsgActivity;
import com.raltenia.y001.phone.location.activity.HistoricalTrackActivity;
import com.raltenia.y001.phone.location.activity.LoginActivity;
import com.raltenia.y001.phone.location.activity.OpenMembersActivity;
import com.raltenia.y001.phone.location.activity.PermissionActivity;
import com.raltenia.y001.phone.location.activity.RelationActivity;
import com.raltenia.y001.phone.location.activity.SettingActivity;
import com.raltenia.y001.phone.location.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MeTest extends AppTest {

    static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity consumes the intent it returns, so each call checks a new start.
        // When nothing was started the intent is null, and getComponent then fails the test with a
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mePageOffersLoginThenOpensEachEntry() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_me);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MeFragment);
        // Logged out: the header and the account entries offer login.
        click(main, R.id.me_header);
        next(main, LoginActivity.class);
        click(main, R.id.me_track);
        next(main, LoginActivity.class);

        String phone = newPhone();
        login(phone);
        // After login the Me tab is opened on a new main screen. The phone label is awaited
        // because it fills in later.
        main = start(MainActivity.class);
        click(main, R.id.main_me);
        // This is an effectively final copy for the lambdas below, which cannot capture main
        // because main was reassigned.
        MainActivity me = main;
        await(() -> phone.equals(text(me, R.id.me_phone)));
        assertEquals("未开通会员", text(me, R.id.me_vip));

        // rows and screens are parallel arrays: row i must open screen i, so the two must change
        // together.
        int[] rows = {R.id.me_members, R.id.me_track, R.id.me_feedback, R.id.me_feedback_msg, R.id.me_permission, R.id.me_setting};
        Class<?>[] screens = {OpenMembersActivity.class, HistoricalTrackActivity.class, FeedBackActivity.class,
                FeedBackMsgActivity.class, PermissionActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(me, rows[i]);
            next(me, screens[i]);
        }
        click(me, R.id.me_share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Contact us shows the answer's qq and business; its button opens the QQ chat.
        click(me, R.id.me_relation);
        RelationActivity relation = start(RelationActivity.class, next(me, RelationActivity.class));
        assertEquals("联系客服： QQ 12345678", text(relation, R.id.one_tv));
        assertEquals("商务合作 ：business@example.com", text(relation, R.id.business_tv));
        click(relation, R.id.clear_cache_tv);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345678",
                shadowOf(relation).getNextStartedActivity().getDataString());
        // Without QQ installed the chat intent resolves nowhere: a toast instead.
        shadowOf(app()).checkActivities(true);
        click(relation, R.id.clear_cache_tv);
        assertNull(shadowOf(relation).getNextStartedActivity());
        await(() -> "请先安装QQ".equals(ShadowToast.getTextOfLatestToast()));
    }
}
