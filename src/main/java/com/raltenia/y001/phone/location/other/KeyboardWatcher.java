/*
 * Reports soft-keyboard open and close by listening to every global layout of the activity's decor
 * view. Each layout compares the view's height with the bottom of the visible window frame.
 * mOpened keeps the last state, so the listener hears only changes and not every layout.
 */
package com.raltenia.y001.phone.location.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the decor view's layouts: when the visible frame shrinks by more than a quarter of the
 * window, the soft keyboard is taken as open, with the shrink as its height.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mDecorView;
    private SoftKeyboardStateListener mListener;
    private boolean mOpened;

    private KeyboardWatcher(Activity activity) {
        mDecorView = activity.getWindow().getDecorView();
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        mDecorView.getWindowVisibleDisplayFrame(frame);
        int height = mDecorView.getHeight();
        // Example: a view height of 2000 and a frame bottom of 1200 give 800, above the 500
        // threshold, so opened is reported with 800.
        int keyboardHeight = height - frame.bottom;
        if (!mOpened && keyboardHeight > height / 4) {
            mOpened = true;
            // The state flips even when no listener is set, so a listener added later hears only
            // the next change.
            if (mListener != null) {
                mListener.onSoftKeyboardOpened(keyboardHeight);
            }
        } else if (mOpened && keyboardHeight <= height / 4) {
            mOpened = false;
            if (mListener != null) {
                mListener.onSoftKeyboardClosed();
            }
        }
    }

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
