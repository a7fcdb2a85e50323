// Stand-in for the SmartSwipe library (not served): keeps the swipe-back filter; no gesture work.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;

public final class SmartSwipeBack {

    private static ActivitySwipeBackFilter sFilter;

    public static void activitySlidingBack(Application application, ActivitySwipeBackFilter filter) {
        sFilter = filter;
    }

    public interface ActivitySwipeBackFilter {
        boolean onFilter(Activity activity);
    }
}
