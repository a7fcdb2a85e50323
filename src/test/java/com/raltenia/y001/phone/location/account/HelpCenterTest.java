/*
 * Checks the in-app browser screen. The first test starts it through its static start helper from
 * a plain host activity, catches the intent that helper sends, and starts the screen with it.
 * Robolectric's WebView renders nothing, so the test plays the callbacks by hand: it reads the
 * title from the bundled asset page, passes it to the chrome client, and then sends the
 * page-finished event to the web client. The second test shows that the helper starts nothing and
 * toasts instead when there is no network or the network is disconnected.
 */
package com.raltenia.y001.phone.location.account;

import static com.raltenia.y001.phone.location.account.MeTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.HelpCenterActivity;
import com.raltenia.y001.phone.location.widget.BrowserView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HelpCenterTest extends AppTest {

    private static final String PAGE = "file:///android_asset/user_agreement.html";

    @Test
    public void agreementPageLoadsAndSetsTitle() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HelpCenterActivity.start(host, PAGE);
        // next asserts that the host's next started activity is this screen and returns its
        // intent, so the screen starts with the URL extra that the helper set.
        HelpCenterActivity help = start(HelpCenterActivity.class, next(host, HelpCenterActivity.class));
        BrowserView web = help.findViewById(R.id.wv_browser_view);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getAllowFileAccess());

        // What the WebView would report for the asset page: its <title>, then the load's end.
        String html;
        try (InputStream in = app().getAssets().open("user_agreement.html")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(html);
        assertTrue(title.find());
        ShadowWebView shadow = shadowOf(web);
        // The title comes first and the finish second, as in a real load. The title bar should
        // then show the page's title, and the progress bar should be gone.
        shadow.getWebChromeClient().onReceivedTitle(web, title.group(1));
        shadow.getWebViewClient().onPageFinished(web, PAGE);
        assertEquals("用户协议", help.getTitleBar().getTitleView().getText().toString());
        assertEquals(View.GONE, help.findViewById(R.id.pb_browser_progress).getVisibility());
    }

    @Test
    public void offlineStartToastsAndOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        // There are two offline cases: null means no active network at all, and the second is a
        // Wi-Fi network that exists but is disconnected.
        NetworkInfo[] offline = {null, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)};
        for (NetworkInfo info : offline) {
            shadowOf(manager).setActiveNetworkInfo(info);
            HelpCenterActivity.start(host, PAGE);
            assertNull(shadowOf(host).getNextStartedActivity());
            await(() -> "请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
            // Clearing the toast means the next case's wait cannot pass on this case's toast.
            ShadowToast.reset();
        }
    }
}
