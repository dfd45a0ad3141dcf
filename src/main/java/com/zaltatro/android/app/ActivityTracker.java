package com.zaltatro.android.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the app's activity in front: it hears every activity's resume once the Application has
 * registered it at start.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private WeakReference<Activity> top = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** Hears the application's activities from now on. */
    public void register(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The activity last resumed, while it lives; null when there is none. */
    public Activity getTopActivity() {
        return top.get();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (top.get() == activity) {
            top = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
