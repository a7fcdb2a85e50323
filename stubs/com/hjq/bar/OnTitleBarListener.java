// Stand-in for the TitleBar library (not served): the title bar's click callback.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View view);
}
