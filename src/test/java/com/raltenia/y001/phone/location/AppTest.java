package com.raltenia.y001.phone.location;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltenia.y001.phone.location.activity.OpenMembersActivity;
import com.raltenia.y001.phone.location.bean.UserInfoBean;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.model.HttpData;
import com.raltenia.y001.phone.location.other.ParamUtil;
import com.raltenia.y001.phone.location.other.RUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the app tests: the backend stand-in runs in-process on the port the app's server_host
 * names; requests finish on other threads, so {@link #await} idles the main looper until a
 * condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;
    private static long sNextPhone = 13800000000L;

    @Before
    public void resetApp() {
        if (server == null) {
            server = BackendServer.start(8642);
        }
        MyApplication.IsVip = false;
        MyApplication.userInfoBean = null;
        MyApplication.location = null;
        MyApplication.site = null;
    }

    /** A test class with its own @Config (e.g. becomeMember's) runs in a new sandbox with its own server: free the port. */
    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    protected static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** A phone number no other test has used. */
    protected static synchronized String newPhone() {
        return String.valueOf(sNextPhone++);
    }

    /** Runs the main looper, its clock moving on, until the condition holds (10 s at most). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <A extends Activity> A start(Class<A> clazz, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(clazz, intent);
        return controller.setup().get();
    }

    protected static <A extends Activity> A start(Class<A> clazz) {
        return start(clazz, new Intent(app(), clazz));
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts one request through the app's own parameter encoding; returns the answer's data. */
    protected static <T> HttpData<T> post(String path, Map<String, Object> params, TypeToken<HttpData<T>> type) {
        try {
            RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"),
                    RUtil.publicEncrypt(ParamUtil.getParam(params)));
            Request request = new Request.Builder().url(app().getString(R.string.server_host) + path).post(body).build();
            String json = new OkHttpClient().newCall(request).execute().body().string();
            return new Gson().fromJson(json, type.getType());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a new user in by SMS code, as LoginActivity does, and stores him like the app. */
    protected static UserInfoBean login(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        post("get/smsCode", params, new TypeToken<HttpData<Object>>() { });
        params.put("code", server.lastCode(phone));
        params.put("deviceNumber", "device-" + phone);
        UserInfoBean user = AppTest.<UserInfoBean>post("telphone/login", params, new TypeToken<HttpData<UserInfoBean>>() { }).getData();
        SharedPreferenceHelper.saveUserID(app(), user.getUserId() + "");
        MyApplication.userInfoBean = user;
        return user;
    }

    /**
     * Makes the logged-in user a member the one allowed way: OpenMembersActivity's Alipay purchase, paid by
     * the test-only billing shadow. The test class needs
     * {@code @Config(shadows = ShadowPaidPayTask.class, instrumentedPackages = "com.alipay.sdk")}.
     */
    protected static void becomeMember() {
        ActivityController<OpenMembersActivity> controller = Robolectric.buildActivity(OpenMembersActivity.class,
                new Intent(app(), OpenMembersActivity.class)).setup();
        OpenMembersActivity members = controller.get();
        RecyclerView plans = members.findViewById(R.id.content_rv);
        await(() -> plans.getAdapter().getItemCount() > 0);
        click(members, R.id.alipay_rl);
        click(members, R.id.vip_type);
        await(() -> MyApplication.IsVip && members.isFinishing());
        controller.pause().stop().destroy();
    }
}
