/*
 * Static pass-throughs to ToastUtils; the int overload takes a string resource id.
 */
package com.raltenia.y001.phone.location.other;

import com.hjq.toast.ToastUtils;

public final class ToastUtil {

    public static void showTip(CharSequence text) {
        ToastUtils.show(text);
    }

    public static void showTip(int id) {
        ToastUtils.show(id);
    }
}
