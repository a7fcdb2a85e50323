/*
 * Frame layout that covers its own children with one full-size text view. show creates that view
 * on its first call and reuses it after, resetting text and click listener each time; hide only
 * makes it gone.
 */
package com.raltenia.y001.phone.location.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Frame that can cover its content with a hint (loading, error with retry).
 */
public class HintLayout extends FrameLayout {

    private TextView mHintView;

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(CharSequence hint, View.OnClickListener listener) {
        if (mHintView == null) {
            mHintView = new TextView(getContext());
            mHintView.setGravity(Gravity.CENTER);
            mHintView.setBackgroundColor(Color.WHITE);
            mHintView.setTextColor(0xFF666666);
            // Added after the existing children, so the frame draws it on top; the white
            // background hides the content beneath.
            addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mHintView.setText(hint);
        mHintView.setOnClickListener(listener);
        mHintView.setVisibility(VISIBLE);
    }

    public void hide() {
        if (mHintView != null) {
            // Hidden with GONE rather than removed, so the next show reuses the same view.
            mHintView.setVisibility(GONE);
        }
    }

}
