/*
 * Lets a screen that supplies its HintLayout show a loading message, hide it when done, or show a
 * retry message whose tap runs the given listener.
 */
package com.raltenia.y001.phone.location.action;

import android.view.View;

import com.raltenia.y001.phone.location.widget.HintLayout;

/**
 * Loading, complete and error states shown in the screen's HintLayout.
 */
public interface StatusAction {

    HintLayout getHintLayout();

    default void showLoading() {
        getHintLayout().show("加载中…", null);
    }

    default void showComplete() {
        getHintLayout().hide();
    }

    default void showError(View.OnClickListener listener) {
        getHintLayout().show("加载失败，点击重试", listener);
    }
}
