/*
 * Adapts app-state listeners onto the app's foreground monitor. addListener wraps each accepted
 * listener in a monitor listener and stores that wrapper in a map keyed by the original, so
 * removeListener can later unregister the same wrapper. Both methods are synchronized on the
 * manager, so the map and the monitor's registrations change together. isForeground() just asks
 * the monitor.
 */
package com.zaltatro.common.app.lifecycle;

import com.zaltatro.android.app.AppForegroundMonitor;

import java.util.HashMap;
import java.util.Map;

/** Whether the app is in front, and who hears it come to the front or go behind (the app's foreground monitor tells). */
public class AppStateManager {
    private final Map<Object, AppForegroundMonitor.Listener> listeners = new HashMap<>();

    /** stateListener: an AppForegroundHelper.OnAppStateChangedListener. */
    public synchronized void addListener(Object stateListener) {
        // Objects of any other type, and listeners already registered (by HashMap equality), are
        // ignored, so a second add does not double the callbacks.
        if (!(stateListener instanceof AppForegroundHelper.OnAppStateChangedListener) || listeners.containsKey(stateListener)) {
            return;
        }
        final AppForegroundHelper.OnAppStateChangedListener listener = (AppForegroundHelper.OnAppStateChangedListener) stateListener;
        AppForegroundMonitor.Listener bridge = new AppForegroundMonitor.Listener() {
            @Override
            public void onResumeToForeground() {
                // A resume always reports false for fromOtherApp, and a stop always reports true
                // for all.
                listener.onAppBringToFront(false);
            }

            @Override
            public void onStopToBackground() {
                listener.onAppThrowToBehind(true);
            }
        };
        listeners.put(stateListener, bridge);
        AppForegroundMonitor.getInstance().addListener(bridge);
    }

    private static volatile AppStateManager sInstance;

    public static AppStateManager getInstance() {
        if (sInstance == null) {
            synchronized (AppStateManager.class) {
                if (sInstance == null) {
                    sInstance = new AppStateManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isForeground() {
        return AppForegroundMonitor.getInstance().isForeground();
    }

    public synchronized void removeListener(Object listener) {
        AppForegroundMonitor.Listener bridge = listeners.remove(listener);
        if (bridge != null) {
            AppForegroundMonitor.getInstance().removeListener(bridge);
        }
    }
}
