package com.raltenia.y001.phone.location;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Tests run without Bugly's reporting: its uncaught-exception handler ends the process, which would
 * end the test JVM (robolectric.properties applies this shadow to every test).
 */
@Implements(CrashReport.class)
public class ShadowCrashReport {

    @Implementation
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
