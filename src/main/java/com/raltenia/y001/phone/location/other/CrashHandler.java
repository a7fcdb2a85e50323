/*
 * Process-wide crash logger installed by register as the default uncaught-exception handler. The
 * constructor captures whichever handler was the default at that moment. uncaughtException logs to
 * logcat, appends a timestamp and the stack trace to crash.log in the app's files folder, then
 * forwards to that captured handler so its usual handling still follows.
 */
package com.raltenia.y001.phone.location.other;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions: writes the stack trace to files/crash.log, then hands the exception
 * on to the handler that was there before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Application mApplication;
    private final Thread.UncaughtExceptionHandler mNextHandler;

    private CrashHandler(Application application) {
        mApplication = application;
        // Read before register replaces it, so calling register twice would chain a second
        // CrashHandler in front of the first.
        mNextHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static void register(Application application) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(application));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "uncaught exception in " + thread.getName(), throwable);
        File file = new File(mApplication.getFilesDir(), "crash.log");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            throwable.printStackTrace(writer);
        } catch (Exception e) {
            Log.e("CrashHandler", "crash log not written", e);
        }
        if (mNextHandler != null) {
            mNextHandler.uncaughtException(thread, throwable);
        }
    }
}
