/*
 * Robolectric tests of app start-up. They check the global setup the application does,
 * SplashActivity loading the account and then opening MainActivity, and a retry of that load after
 * the backend is stopped and restarted. They also check that CrashHandler writes uncaught
 * exceptions to crash.log in the files directory.
 */
package com.raltenia.y001.phone.location.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hjq.http.EasyConfig;
import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.MainActivity;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.LoginActivity;
import com.raltenia.y001.phone.location.activity.SplashActivity;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.helper.ActivityStackManager;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.server.ReleaseServer;
import com.raltenia.y001.phone.location.other.CrashHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

public class StartTest extends AppTest {

    @Test
    public void appSetsUpThenSplashActivatesAndOpensMain() {
        // Checks the setup done when the application is created: the singleton, the crash handler,
        // the HTTP server config and the activity stack are all bound to this application.
        assertSame(app(), MyApplication.getInstance());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(EasyConfig.getInstance().getServer() instanceof ReleaseServer);
        assertSame(app(), ActivityStackManager.getInstance().getApplication());

        SplashActivity splash = start(SplashActivity.class);
        // The splash fills userInfoBean asynchronously, so the test waits for it before reading
        // the id.
        await(() -> MyApplication.userInfoBean != null);
        // A new install has no account: it stays logged out as user id "0".
        assertEquals(0, MyApplication.userInfoBean.getUserId());
        assertEquals("0", SharedPreferenceHelper.getUserID(app()));
        assertFalse(MyApplication.IsVip);

        // Channel 2011 shows no agreement dialog: MainActivity opens after one second.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Removes the intent that peekNextStartedActivity above only looked at.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The recorded intent is started by hand, because Robolectric does not launch it.
        MainActivity main = start(MainActivity.class, next);
        assertNotNull(main.getSupportFragmentManager().getFragments().get(0));
        // While logged out, the image view leads to the login screen.
        click(main, R.id.imageView);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After a login the next start answers the same user.
        int userId = login(newPhone()).getUserId();
        // Cleared so the wait below sees the value from the second splash and not the one left by
        // the first.
        MyApplication.userInfoBean = null;
        start(SplashActivity.class);
        await(() -> MyApplication.userInfoBean != null);
        assertEquals(userId, MyApplication.userInfoBean.getUserId());
        assertEquals(userId + "", SharedPreferenceHelper.getUserID(app()));
    }

    /** With the server unreachable the splash shows the failure, then activates again until it answers. */
    @Test
    public void failedActivationIsTriedAgain() {
        server.stop();
        SplashActivity splash = start(SplashActivity.class);
        // Any toast counts as the failure being shown; its text is not checked.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Restarted on the same port; the wait below ends only if the splash retries by itself.
        server = BackendServer.start(8642);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uncaughtExceptionReachesCrashHandler() throws Exception {
        // The handler is called directly on the test thread, and it must write crash.log with the
        // exception class and message and then return for the read below to run.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        String log = new String(Files.readAllBytes(new File(app().getFilesDir(), "crash.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("IllegalStateException: boom"));
    }
}
