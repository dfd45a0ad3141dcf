/*
 * Starts the application and times boot with the inherited sTimeMonitor. When both the process
 * check and the dex check pass, it creates an AppBootstrap in onBaseContextAttached and starts it
 * in onCreate. The static methods and the callbacks below forward to that one bootstrap. A static
 * flag records whether the main screen was rebuilt from a saved state.
 */
package com.zaltatro.android.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.app.StartupTracer;

public class KGApplication extends KGCommonApplication {
    private static AppBootstrap mKGAppImpl;
    public static int oldVersion;

    public KGApplication(Application application, int flags, boolean verifyFlag, long startElapsedTime, long startMillisTime, Intent resultIntent) {
        super(application, flags, verifyFlag, startElapsedTime, startMillisTime, resultIntent);
    }

    @Override
    public void onBaseContextAttached(Context context) {
        Log.d("dev_boot", "KGApplication onBaseContextAttached: trace start");
        sTimeMonitor.start();
        sTimeMonitor.record("attachBaseContext() start");
        this.gitVersion = 236877721;
        super.onBaseContextAttached(context);
        // The bootstrap is created only when both checks pass here. onCreate and onLowMemory
        // repeat the same checks before using it.
        if (isKugouProcess() && isDexLoaded()) {
            mKGAppImpl = new AppBootstrap();
            mKGAppImpl.attach(this);
            sTimeMonitor.record("attachBaseContext() end");
        }
    }

    @Override
    public void onCreate() {
        sTimeMonitor.record("onCreate() start");
        super.onCreate();
        if (isKugouProcess() && isDexLoaded()) {
            mKGAppImpl.startup();
            sTimeMonitor.record("onCreate() end");
            sTimeMonitor.finish();
        }
    }

    /**
     * These static forwards do not check for null, so they may be called only after
     * onBaseContextAttached has created the bootstrap.
     */
    public static void destroyServer() {
        mKGAppImpl.release();
    }

    @Override
    protected void onPermissionGranted() {
        super.onPermissionGranted();
        mKGAppImpl.initAppEnvironment();
    }

    public static StartupTracer getBootTimeMonitor() {
        return sTimeMonitor;
    }

    public static void doAfterFirstFace() {
        mKGAppImpl.initLateSettings();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (isKugouProcess() && isDexLoaded()) {
            mKGAppImpl.runGc();
        }
    }

    /**
     * Marked volatile so a value set on one thread is seen by reads on other threads without
     * locking.
     */
    private static volatile boolean restore;

    /** Whether the main screen was made again from a saved state (after the process was killed). */
    public static void setIsRestore(boolean isRestore) {
        restore = isRestore;
    }

    public static boolean isRestore() {
        return restore;
    }
}
