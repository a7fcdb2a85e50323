// Stand-in for the EasyHttp request library (not served): logs when the config enables logging.
package com.hjq.http;

import android.util.Log;

public final class EasyLog {

    public static void print(String text) {
        EasyConfig config = EasyConfig.getInstance();
        if (config != null && config.isLogEnabled()) {
            Log.d("EasyHttp", text);
        }
    }
}
