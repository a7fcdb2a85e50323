/*
 * Helpers keyed on Build.MANUFACTURER: getRomInfo wraps the raw maker string, and
 * getAutoStartIntent maps the lower-cased maker to an explicit component for that maker's
 * auto-start settings screen.
 */
package com.raltenia.y001.phone.location.other;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

/**
 * The phone's system (ROM) maker.
 */
public final class RomUtils {

    public static RomInfo getRomInfo() {
        // The name is the maker as reported, not lower-cased.
        return new RomInfo(Build.MANUFACTURER);
    }

    /** The maker's auto-start settings page, or null for a maker not known here. */
    public static Intent getAutoStartIntent() {
        String maker = Build.MANUFACTURER.toLowerCase();
        ComponentName component;
        // Substring tests run in this order and the first match wins, so an "honor" device gets
        // the Huawei page.
        if (maker.contains("xiaomi")) {
            component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (maker.contains("oppo")) {
            component = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } else if (maker.contains("vivo")) {
            component = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
        } else {
            return null;
        }
        // The Intent is explicit; if the named activity is absent on the device, starting it
        // throws ActivityNotFoundException, which callers must handle.
        return new Intent().setComponent(component);
    }

    public static final class RomInfo {

        private final String name;

        RomInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
