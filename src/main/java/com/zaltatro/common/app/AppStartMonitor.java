/*
 * A lazily created singleton whose onAttach and onCreateFinished hooks have empty bodies.
 */
package com.zaltatro.common.app;

public class AppStartMonitor {
    private static volatile AppStartMonitor sInstance;

    public static AppStartMonitor getInstance() {
        if (sInstance == null) {
            synchronized (AppStartMonitor.class) {
                // Checked again under the lock so two threads can't both create it; the field is
                // volatile so other threads see the finished instance.
                if (sInstance == null) {
                    sInstance = new AppStartMonitor();
                }
            }
        }
        return sInstance;
    }

    public void onAttach() {
    }

    public void onCreateFinished() {
    }
}
