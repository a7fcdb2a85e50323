/*
 * Lays out a settings row horizontally: the label takes its text from bar_leftText and stretches
 * over the free width, while the value takes bar_rightText, keeps its wrapped width and aligns its
 * text to the end. Only the value view is exposed, so callers can change it at run time.
 */
package com.raltenia.fei.phone.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltenia.y001.phone.location.R;

/**
 * Settings row: a label on the left and a value on the right.
 */
public class SettingBar extends LinearLayout {

    private final TextView mRightView;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView leftView = new TextView(context);
        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.END);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        leftView.setText(array.getString(R.styleable.SettingBar_bar_leftText));
        mRightView.setText(array.getString(R.styleable.SettingBar_bar_rightText));
        // Recycled once both strings are read; the TypedArray is not used after this.
        array.recycle();
        // Width 0 with weight 1 lets the label take whatever space the value view leaves.
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getRightView() {
        return mRightView;
    }
}
