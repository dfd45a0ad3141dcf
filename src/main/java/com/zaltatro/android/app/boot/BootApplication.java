package com.zaltatro.android.app.boot;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.zaltatro.android.app.ActivityTracker;
import com.zaltatro.android.app.AppForegroundMonitor;

import java.lang.reflect.Constructor;

/**
 * The Application that the manifest names: the shell that loads the app. Like a patch loader's
 * shell it creates the app's real application, {@code com.zaltatro.android.app.KGApplication},
 * by name with the times the start began, and hands it its lifecycle: attachBaseContext,
 * onCreate and onLowMemory. It also has the {@link ActivityTracker} and the {@link AppForegroundMonitor} follow the
 * activities.
 */
public class BootApplication extends Application {

    static final String APPLICATION_CLASS = "com.zaltatro.android.app.KGApplication";
    private static final String TAG = "BootApplication";

    private Object app;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long startElapsedTime = SystemClock.elapsedRealtime();
        long startMillisTime = System.currentTimeMillis();
        try {
            Class<?> appClass = Class.forName(APPLICATION_CLASS, true, getClassLoader());
            Constructor<?> constructor = appClass.getConstructor(Application.class, int.class, boolean.class,
                    long.class, long.class, Intent.class);
            // No patch is loaded: no loader flags, nothing to verify, an empty load result.
            app = constructor.newInstance(this, 0, false, startElapsedTime, startMillisTime, new Intent());
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "the application cannot be loaded", e);
            return;
        }
        call("onBaseContextAttached", base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The image loader keeps its request on a view under an id of its own: the pages tag their images too.
            com.bumptech.glide.request.target.ViewTarget.setTagId(com.zaltatro.android.child.R.id.glide_request);
        } catch (IllegalArgumentException alreadySet) {
            // set by an earlier start in this process
        }
        ActivityTracker.getInstance().register(this);
        AppForegroundMonitor.getInstance().register(this);
        call("onCreate", null);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        call("onLowMemory", null);
    }

    private void call(String method, Context context) {
        if (app == null) {
            return;
        }
        try {
            if (context == null) {
                app.getClass().getMethod(method).invoke(app);
            } else {
                app.getClass().getMethod(method, Context.class).invoke(app, context);
            }
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
