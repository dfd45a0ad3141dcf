package com.zaltatro.android.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells when the app comes back to the front (its first activity starts) and when it goes to the
 * back (its last started activity stops). The Application registers it at start.
 */
public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    /** The app came to the front, or went to the back. */
    public interface Listener {
        void onResumeToForeground();

        void onStopToBackground();
    }

    private static final AppForegroundMonitor INSTANCE = new AppForegroundMonitor();

    private final List<Listener> listeners = new ArrayList<>();
    private int started;

    public static AppForegroundMonitor getInstance() {
        return INSTANCE;
    }

    /** Follows the application's activities from now on, none of which has started yet. */
    public void register(Application application) {
        started = 0;
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public synchronized void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Whether one of the app's activities is started now. */
    public boolean isForeground() {
        return started > 0;
    }

    private synchronized List<Listener> snapshot() {
        return new ArrayList<>(listeners);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (Listener listener : snapshot()) {
                listener.onResumeToForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (Listener listener : snapshot()) {
                listener.onStopToBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
