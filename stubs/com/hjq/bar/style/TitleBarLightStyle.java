// Stand-in for the TitleBar library (not served): the light style (white bar).
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.ITitleBarStyle;

/**
 * Supplies a white background; this stub's getBackIcon returns null, unlike the library's light
 * style, which gives a back arrow.
 */
public class TitleBarLightStyle implements ITitleBarStyle {

    private final Context mContext;

    public TitleBarLightStyle(Context context) {
        mContext = context;
    }

    @Override
    public Drawable getBackground() {
        return new ColorDrawable(0xFFFFFFFF);
    }

    @Override
    public Drawable getBackIcon() {
        return null;
    }

    protected Drawable getDrawable(int id) {
        return mContext.getDrawable(id);
    }
}
