/*
 * With PayTask shadowed by ShadowPaidPayTask and com.alipay.sdk instrumented so the shadow
 * applies, becomeMember after a fresh login makes the user a member with the success toast. The
 * order string handed to payV2 names the second plan's subject and carries a sign other than
 * "null".
 */
package com.raltenia.y001.phone.location.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.common.MyApplication;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Membership purchase when the billing answers paid (9000). */
@Config(shadows = ShadowPaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
public class PaidMembershipTest extends AppTest {

    @Test
    public void alipayPaidMakesMemberForTheSelectedPlan() {
        login(newPhone());
        becomeMember(); // the second plan, selected at start
        assertTrue(MyApplication.IsVip);
        assertEquals(MyApplication.getInstance().getString(R.string.pay_vip_success), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowPaidPayTask.lastOrder.contains("&subject=\"季卡会员\"&"));
        assertFalse(ShadowPaidPayTask.lastOrder.contains("sign=\"null\""));
    }
}
