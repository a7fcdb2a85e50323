/*
 * Drives OpenMembersActivity with the unpatched PayTask: openWithPlans logs a fresh user in,
 * starts the screen and waits for three plan rows, and selected reads whether a row's money area
 * is selected. The tests check that the second plan starts selected and a purchase fails first as
 * WeChat not installed and then, after switching to Alipay, with the pay-failed toast, leaving the
 * user not a member. They also check that tapping a plan selects only that plan and sets the buy
 * caption, and that when server.setPayUrl gives a URL the purchase opens it with ACTION_VIEW.
 */
package com.raltenia.y001.phone.location.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.OpenMembersActivity;
import com.raltenia.y001.phone.location.common.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Membership purchase with the billing stand-in as served: unpaid. */
public class MembershipTest extends AppTest {

    private OpenMembersActivity openWithPlans() {
        login(newPhone());
        OpenMembersActivity members = start(OpenMembersActivity.class);
        RecyclerView plans = members.findViewById(R.id.content_rv);
        // getChildCount counts laid-out rows, so waiting on 3 means all three plans are on screen,
        // not only in the adapter.
        await(() -> plans.getChildCount() == 3);
        return members;
    }

    private static boolean selected(OpenMembersActivity members, int row) {
        RecyclerView plans = members.findViewById(R.id.content_rv);
        return plans.getChildAt(row).findViewById(R.id.money_layout).isSelected();
    }

    private static void awaitToast(int id) {
        // The toast is compared with the string resource's text, so the check follows whatever
        // text the resource holds.
        await(() -> MyApplication.getInstance().getString(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void plansLoadAndPurchaseEndsNotInstalledOrUnpaid() {
        OpenMembersActivity members = openWithPlans();
        assertFalse(selected(members, 0));
        assertEquals(true, selected(members, 1));
        click(members, R.id.vip_type); // WeChat is the way at start
        awaitToast(R.string.not_install_we_chat);
        click(members, R.id.alipay_rl);
        click(members, R.id.vip_type);
        awaitToast(R.string.pay_vip_fail);
        assertFalse(MyApplication.IsVip);
        assertFalse(members.isFinishing());
    }

    @Test
    public void tapSelectsOnlyThatPlanAndNamesIt() {
        OpenMembersActivity members = openWithPlans();
        RecyclerView plans = members.findViewById(R.id.content_rv);
        TextView caption = members.findViewById(R.id.vip_type);
        String[] names = {"开通月卡会员", "开通季卡会员", "开通年卡会员"};
        // Rows are visited as 0, 2, 1 so each tap moves the selection away from a different row,
        // ending on the one selected at start.
        for (int row : new int[] {0, 2, 1}) {
            plans.getChildAt(row).findViewById(R.id.content_ll).performClick();
            await(() -> selected(members, row));
            for (int other = 0; other < 3; other++) {
                assertEquals(other == row, selected(members, other));
            }
            assertEquals(names[row], caption.getText().toString());
        }
    }

    @Test
    public void urlAnswerOpensIt() {
        // Set before openWithPlans so the purchase click gets the URL answer; the finally clears
        // it so later tests see the default.
        server.setPayUrl("http://127.0.0.1:8642/pay/page");
        try {
            OpenMembersActivity members = openWithPlans();
            click(members, R.id.vip_type);
            // peek leaves the intent queued for getNextStartedActivity to take below.
            await(() -> shadowOf(members).peekNextStartedActivity() != null);
            Intent view = shadowOf(members).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://127.0.0.1:8642/pay/page", view.getDataString());
        } finally {
            server.setPayUrl(null);
        }
    }
}
