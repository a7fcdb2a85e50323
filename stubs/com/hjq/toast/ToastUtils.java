// Stand-in for the ToastUtils library (not served): hands on to android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;
    private static ToastInterceptor sInterceptor = new ToastInterceptor();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setToastInterceptor(ToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    /**
     * An id that is not a string resource throws here; the library catches that and shows the
     * number itself as the text.
     */
    public static void show(int id) {
        show(sApplication.getString(id));
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(CharSequence text) {
        HANDLER.post(() -> {
            Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
            if (!sInterceptor.intercept(toast, text)) {
                toast.show();
            }
        });
    }
}
