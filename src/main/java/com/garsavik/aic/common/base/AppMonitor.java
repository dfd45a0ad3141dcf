/*
 * Registers itself once with the Application and counts only activities whose class names start
 * with the library's package prefix. A started count drives the foreground and background
 * callbacks, and a created count drives the destroyed callback. Each callback fires only when its
 * count changes from 0 to 1 or from 1 to 0. Callbacks are held in a copy-on-write list, so one may
 * register or unregister while the others are being called.
 */
package com.garsavik.aic.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the course library's own pages (activities under com.garsavik) and tells its callbacks
 * when the first of them comes to the foreground, when the last leaves it, and when the last is
 * destroyed.
 */
public final class AppMonitor implements Application.ActivityLifecycleCallbacks {

    public interface Callback {
        void onSdkForeground();

        void onSdkBackground();

        void onSdkUIDestroyed();
    }

    private static final AppMonitor INSTANCE = new AppMonitor();
    /**
     * The trailing dot keeps classes from a package that merely begins with the same letters from
     * being counted.
     */
    private static final String SDK_PACKAGE = "com.garsavik.";

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private boolean initialized;
    private int started;
    private int created;

    private AppMonitor() {
    }

    public static AppMonitor get() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (!initialized) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
            initialized = true;
        }
    }

    public void register(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unRegister(Callback callback) {
        callbacks.remove(callback);
    }

    private static boolean isSdkPage(Activity activity) {
        return activity.getClass().getName().startsWith(SDK_PACKAGE);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isSdkPage(activity)) {
            created++;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: page A starts (0 to 1, foreground fires), then page B starts (1 to 2, nothing
        // fires). Stopping A and then B goes 2, 1, 0, and only the last stop fires background.
        if (isSdkPage(activity) && started++ == 0) {
            for (Callback callback : callbacks) {
                callback.onSdkForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 check keeps a stop that arrives without its start from driving the count
        // below zero.
        if (isSdkPage(activity) && started > 0 && --started == 0) {
            for (Callback callback : callbacks) {
                callback.onSdkBackground();
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isSdkPage(activity) && created > 0 && --created == 0) {
            for (Callback callback : callbacks) {
                callback.onSdkUIDestroyed();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
