/*
 * Clicks each row of the permissions screen and checks the settings intent it starts: the action,
 * plus this package's URI for app-details intents. After the device maker is set to one with a
 * known security app, the last row opens that app's package instead.
 */
package com.raltenia.y001.phone.location.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.PermissionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

public class PermissionTest extends AppTest {

    @Test
    public void eachRowOpensItsSettingsPage() {
        PermissionActivity permission = start(PermissionActivity.class);
        String details = "package:" + app().getPackageName();
        // rows and actions are parallel: entry i is the action that row i must start, and only the
        // app-details action carries the package URI checked below.
        int[] rows = {R.id.setting_tv, R.id.custard, R.id.setting_power_tv, R.id.setting_location, R.id.custard_pudding_tv};
        String[] actions = {Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                // A maker RomUtils does not know: the app details page.
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS};
        for (int i = 0; i < rows.length; i++) {
            click(permission, rows[i]);
            Intent intent = shadowOf(permission).getNextStartedActivity();
            assertEquals(actions[i], intent.getAction());
            if (actions[i].equals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)) {
                assertEquals(details, intent.getDataString());
            }
        }
        // The maker is set only after the loop, so the earlier click on this same row ran under
        // Robolectric's default maker.
        ShadowBuild.setManufacturer("Xiaomi");
        click(permission, R.id.custard_pudding_tv);
        assertEquals("com.miui.securitycenter", shadowOf(permission).getNextStartedActivity().getComponent().getPackageName());
    }
}
