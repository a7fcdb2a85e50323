// Stand-in for the ToastUtils library (not served): decides whether a toast is dropped.
package com.hjq.toast;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastInterceptor {

    /** Returns true to drop the toast; an empty text is dropped. */
    public boolean intercept(Toast toast, CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
