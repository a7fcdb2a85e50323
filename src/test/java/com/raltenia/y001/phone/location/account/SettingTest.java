/*
 * Exercises the settings screen against the test server. Each test sets the server's version
 * answer, and the @After method resets it. The first test checks the no-update toast, the cache
 * size before and after clearing, the two agreement pages, and logout. The second test shows that
 * an optional update's dialog is cancelable, has a close button, and closes once the download
 * starts. A forced update's dialog is not cancelable, hides close, and stays open after the
 * download intent.
 */
package com.raltenia.y001.phone.location.account;

import static com.raltenia.y001.phone.location.account.MeTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raltenia.fei.phone.widget.layout.SettingBar;
import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.HelpCenterActivity;
import com.raltenia.y001.phone.location.activity.LoginActivity;
import com.raltenia.y001.phone.location.activity.SettingActivity;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

public class SettingTest extends AppTest {

    /**
     * This is the download URL that the update answers carry; the test only checks that it reaches
     * the view intent unchanged.
     */
    private static final String URL = "http://127.0.0.1:8642/app.apk";

    @After
    public void noUpdate() {
        // Resets the version answer to the no-update case after each test, so the next test does
        // not see an update left behind.
        server.setVersion(0, null, null, null);
    }

    /**
     * Reads the right-hand text of the sb_setting_language bar. That bar shows the cache size and
     * clears the cache when clicked.
     */
    private static String cacheSize(SettingActivity setting) {
        return ((SettingBar) setting.findViewById(R.id.sb_setting_language)).getRightView().getText().toString();
    }

    @Test
    public void settingsUpdateCacheAgreementsAndLogout() throws Exception {
        login(newPhone());
        // A 1536-byte file gives the cache a known size: 1536 / 1024 = 1.5, which the label shows
        // as 1.5KB.
        try (RandomAccessFile file = new RandomAccessFile(new File(app().getCacheDir(), "img.bin"), "rw")) {
            file.setLength(1536);
        }
        SettingActivity setting = start(SettingActivity.class);

        click(setting, R.id.sb_setting_update);
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("1.5KB", cacheSize(setting));
        click(setting, R.id.sb_setting_language);
        await(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the label reads 0.0Byte. A new screen also computes 0.0Byte from the now
        // empty directory, so the size is read from disk rather than only reset on this screen.
        assertEquals("0.0Byte", cacheSize(setting));
        assertEquals(0, app().getCacheDir().list().length);
        assertEquals("0.0Byte", cacheSize(start(SettingActivity.class)));

        click(setting, R.id.sb_setting_agreement);
        assertEquals("file:///android_asset/xiaoBinPrivacy.html", next(setting, HelpCenterActivity.class).getStringExtra("url"));
        click(setting, R.id.private_user_agree_layout);
        assertEquals("file:///android_asset/user_agreement.html", next(setting, HelpCenterActivity.class).getStringExtra("url"));

        click(setting, R.id.login_out);
        assertEquals("0", SharedPreferenceHelper.getUserID(app()));
        next(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void optionalUpdateCanBeClosedForcedCannot() {
        server.setVersion(1, "2.0.0", "修复若干问题", URL);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.sb_setting_update);
        // The dialog appears only after the version answer arrives, so the test waits for it
        // before reading its views.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog optional = ShadowDialog.getLatestDialog();
        assertTrue(optional.isShowing());
        assertTrue(shadowOf(optional).isCancelable());
        assertEquals("2.0.0", text(optional, R.id.tv_update_name));
        assertEquals("修复若干问题", text(optional, R.id.tv_update_content));
        assertEquals(View.VISIBLE, optional.findViewById(R.id.tv_update_close).getVisibility());
        // Update starts a view intent for the download URL and, for the optional dialog, also
        // dismisses it.
        optional.findViewById(R.id.tv_update_update).performClick();
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(URL, download.getDataString());
        assertFalse(optional.isShowing());

        server.setVersion(2, "3.0.0", "必须升级", URL);
        click(setting, R.id.sb_setting_update);
        // The optional dialog stays the latest dialog until another one is shown, so the wait is
        // for any different dialog.
        await(() -> ShadowDialog.getLatestDialog() != optional);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.findViewById(R.id.tv_update_close).getVisibility());
        forced.findViewById(R.id.tv_update_update).performClick();
        assertEquals(URL, shadowOf(setting).getNextStartedActivity().getDataString());
        // The forced dialog is still showing after the download starts, so it cannot be left by
        // updating either.
        assertTrue(forced.isShowing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
