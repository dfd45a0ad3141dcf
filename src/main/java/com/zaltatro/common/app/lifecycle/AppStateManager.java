package com.zaltatro.common.app.lifecycle;

import com.zaltatro.android.app.AppForegroundMonitor;

import java.util.HashMap;
import java.util.Map;

/** Whether the app is in front, and who hears it come to the front or go behind (the app's foreground monitor tells). */
public class AppStateManager {
    private final Map<Object, AppForegroundMonitor.Listener> listeners = new HashMap<>();

    /** p0: an AppForegroundHelper.OnAppStateChangedListener. */
    public synchronized void addListener(Object p0) {
        if (!(p0 instanceof AppForegroundHelper.OnAppStateChangedListener) || listeners.containsKey(p0)) {
            return;
        }
        final AppForegroundHelper.OnAppStateChangedListener listener = (AppForegroundHelper.OnAppStateChangedListener) p0;
        AppForegroundMonitor.Listener bridge = new AppForegroundMonitor.Listener() {
            @Override
            public void onResumeToForeground() {
                listener.onAppBringToFront(false);
            }

            @Override
            public void onStopToBackground() {
                listener.onAppThrowToBehind(true);
            }
        };
        listeners.put(p0, bridge);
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

    public synchronized void removeListener(Object p0) {
        AppForegroundMonitor.Listener bridge = listeners.remove(p0);
        if (bridge != null) {
            AppForegroundMonitor.getInstance().removeListener(bridge);
        }
    }
}
