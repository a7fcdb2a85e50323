/*
 * Draws a pill-shaped switch and keeps its on/off state, toggled by taps through the view's own
 * click listener. setChecked is the one place the state changes: it redraws and notifies the
 * listener only when the value actually differs.
 */
package com.raltenia.fei.phone.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a tap toggles it; a change is reported to the listener.
 */
public class SwitchButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Uses the view's own click listener; a setOnClickListener call from outside replaces
        // this, and tapping then no longer toggles.
        setOnClickListener(v -> setChecked(!mChecked));
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Setting the same value is a no-op, so neither redraw nor listener fires.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        mPaint.setColor(mChecked ? 0xFF3F7FE6 : 0xFFCCCCCC);
        // A corner radius of half the height makes both ends round; for a 100×40 view the radius
        // is 20.
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // The knob centre sits half a height from the left or right edge; radius h/2 − 4 leaves a
        // 4-pixel rim, e.g. 16 for a height of 40.
        canvas.drawCircle(mChecked ? w - h / 2 : h / 2, h / 2, h / 2 - 4, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }
}
