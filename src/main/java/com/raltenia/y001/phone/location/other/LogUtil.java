/*
 * Thin wrappers over android.util.Log: d takes the caller's tag, while i always uses "location".
 */
package com.raltenia.y001.phone.location.other;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "location";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
