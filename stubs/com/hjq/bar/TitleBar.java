// Stand-in for the TitleBar library (not served): back icon, title and right text, styled by initStyle.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltenia.y001.phone.location.R;

public class TitleBar extends FrameLayout {

    private static ITitleBarStyle sStyle;

    private final ImageView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public static void initStyle(ITitleBarStyle style) {
        sStyle = style;
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        mLeftView = new ImageView(context);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(17);
        mTitleView.setTextColor(0xFF333333);
        mRightView = new TextView(context);
        mRightView.setTextColor(0xFF333333);
        mRightView.setPadding(height / 3, 0, height / 3, 0);
        mRightView.setGravity(Gravity.CENTER);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitleView.setText(array.getString(R.styleable.TitleBar_bar_title));
        mRightView.setText(array.getString(R.styleable.TitleBar_bar_rightTitle));
        array.recycle();
        if (sStyle != null) {
            setBackground(sStyle.getBackground());
            mLeftView.setImageDrawable(sStyle.getBackIcon());
        }
        mLeftView.setScaleType(ImageView.ScaleType.CENTER);
        // Only the back icon passes clicks on in this stub; in the library the title and right
        // views also report their clicks to the listener.
        mLeftView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onLeftClick(v);
            }
        });
        addView(mLeftView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
        setMinimumHeight(height);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }
}
