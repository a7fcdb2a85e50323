package com.raltenia.y001.phone.location.helper;

import android.app.Application;

/**
 * Holds the application for code that has no context of its own.
 */
public final class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private Application mApplication;

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }
}
