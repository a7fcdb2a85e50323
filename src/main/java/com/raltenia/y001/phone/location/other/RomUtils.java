package com.raltenia.y001.phone.location.other;

import android.os.Build;

/**
 * The phone's system (ROM) maker.
 */
public final class RomUtils {

    public static RomInfo getRomInfo() {
        return new RomInfo(Build.MANUFACTURER);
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
