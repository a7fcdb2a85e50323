/*
 * Wraps one private preferences file named location: the user id is stored as a string with "0"
 * meaning none, and the agreement flag as an int that reads 0 until saved.
 */
package com.raltenia.y001.phone.location.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltenia.y001.phone.location.common.MyApplication;

/**
 * Stored user id ("0" when logged out) and whether the agreement dialog was accepted.
 */
public final class SharedPreferenceHelper {

    private static final String NAME = "location";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_DIALOG = "dialog";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getUserID(Context context) {
        return get(context).getString(KEY_USER_ID, "0");
    }

    public static void saveUserID(Context context, String userId) {
        get(context).edit().putString(KEY_USER_ID, userId).apply();
    }

    public static int getDialog() {
        // Unlike the other methods this takes no context and reads through the application
        // instance from MyApplication.getInstance.
        return get(MyApplication.getInstance()).getInt(KEY_DIALOG, 0);
    }

    public static void saveDialog(Context context, int dialog) {
        get(context).edit().putInt(KEY_DIALOG, dialog).apply();
    }
}
