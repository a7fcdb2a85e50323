// Stand-in for the TitleBar library (not served): what a title bar style supplies.
package com.hjq.bar;

import android.graphics.drawable.Drawable;

public interface ITitleBarStyle {

    Drawable getBackground();

    Drawable getBackIcon();
}
