// Stand-in for the old SmartRefreshLayout 1.x package (not served): hands on to the served 2.0.5 helper.
package com.scwang.smartrefresh.layout.util;

public final class SmartUtil {

    public static int dp2px(float dp) {
        return com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(dp);
    }
}
