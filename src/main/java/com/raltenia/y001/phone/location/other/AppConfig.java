package com.raltenia.y001.phone.location.other;

/**
 * Build settings read by the application set-up.
 */
public final class AppConfig {

    /** Release build: SDK logging off. */
    private static final boolean DEBUG = false;
    private static final String BUGLY_ID = "";

    public static boolean isDebug() {
        return DEBUG;
    }

    public static String getBuglyId() {
        return BUGLY_ID;
    }
}
