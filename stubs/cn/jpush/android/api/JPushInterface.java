// Stand-in for the JPush push service (not served): keeps the alias; sends nothing.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    private static String sAlias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static String getAlias() {
        return sAlias;
    }
}
