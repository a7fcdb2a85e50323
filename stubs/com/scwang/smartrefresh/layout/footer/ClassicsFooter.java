// Stand-in for the old SmartRefreshLayout 1.x package (not served): the served 2.0.5 classic footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }
}
