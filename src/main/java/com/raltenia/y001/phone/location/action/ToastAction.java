/*
 * Mixin that passes text, string resource ids or any object to ToastUtils.show, so implementers
 * can call toast() directly.
 */
package com.raltenia.y001.phone.location.action;

import com.hjq.toast.ToastUtils;

public interface ToastAction {

    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    default void toast(int id) {
        ToastUtils.show(id);
    }

    default void toast(Object object) {
        ToastUtils.show(object);
    }
}
