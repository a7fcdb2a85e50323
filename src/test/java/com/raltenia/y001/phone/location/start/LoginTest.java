/*
 * Robolectric tests of the SMS-code login in LoginActivity, run against the backend held in the
 * shared server field. They cover a full login that saves the user id and push alias, a toast for
 * each bad input with no code issued, and the network-failure toast while the server is stopped.
 */
package com.raltenia.y001.phone.location.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.LoginActivity;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

public class LoginTest extends AppTest {

    private LoginActivity login;

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Clears earlier toasts first, so a matching toast left from a previous step cannot satisfy
     * the wait before this click is handled.
     */
    private void expectToast(int clickId, String toast) {
        ShadowToast.reset();
        click(login, clickId);
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsCodeLogsTheUserIn() {
        login = start(LoginActivity.class);
        String phone = newPhone();
        type(R.id.et_register_phone, phone);
        expectToast(R.id.send_verify_tv, app().getString(R.string.common_code_send_hint));
        assertTrue(((TextView) login.findViewById(R.id.send_verify_tv)).getText().toString().endsWith("秒"));

        // lastCode reads the code the backend issued to this phone after the send above.
        type(R.id.et_register_code, server.lastCode(phone));
        click(login, R.id.btn_register_commit);
        await(login::isFinishing);
        String userId = SharedPreferenceHelper.getUserID(app());
        assertEquals(MyApplication.userInfoBean.getUserId() + "", userId);
        assertEquals(userId, JPushInterface.getAlias());
        assertFalse(MyApplication.IsVip);
    }

    @Test
    public void eachWrongInputGetsItsToastAndSendsNothing() {
        login = start(LoginActivity.class);
        String phone = newPhone();
        expectToast(R.id.send_verify_tv, "请输入手机号");
        expectToast(R.id.btn_register_commit, "请输入手机号");
        // Dropping the first digit leaves ten digits, which the screen rejects.
        type(R.id.et_register_phone, phone.substring(1));
        expectToast(R.id.send_verify_tv, "请输入正确手机号");
        expectToast(R.id.btn_register_commit, "请输入正确手机号");
        type(R.id.et_register_phone, phone);
        expectToast(R.id.btn_register_commit, "请输入验证码");
        // None of the clicks above got a code issued for the phone.
        assertNull(server.lastCode(phone));

        type(R.id.et_register_code, "0000");
        // The first tap clears the agreement box, which starts ticked, and the later tap ticks it
        // again.
        click(login, R.id.agree_t_iv);
        expectToast(R.id.btn_register_commit, "请同意隐私协议");
        click(login, R.id.agree_t_iv);
        // No code was issued for this phone, so the server refuses it and the screen stays.
        expectToast(R.id.btn_register_commit, "验证码错误");
        assertFalse(login.isFinishing());
        // No login happened, so the saved user id stays "0".
        assertEquals("0", SharedPreferenceHelper.getUserID(app()));
    }

    @Test
    public void unreachableServerGivesTheNetworkFailure() {
        login = start(LoginActivity.class);
        type(R.id.et_register_phone, newPhone());
        server.stop();
        try {
            expectToast(R.id.send_verify_tv, "网络请求失败");
        } finally {
            // Restarted on the same port inside finally, replacing the shared server, so later
            // tests reach a running backend even if the toast never comes.
            server = BackendServer.start(8642);
        }
    }
}
