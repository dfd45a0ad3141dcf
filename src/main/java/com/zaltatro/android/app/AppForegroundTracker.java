package com.zaltatro.android.app;

/**
 * The app's coming to the front and going to the back, under the listener names that the kids'
 * main page uses; the {@link AppForegroundMonitor} tells them.
 */
public class AppForegroundTracker {

    public interface Listener {
        void onForeground();

        void onBackground();
    }

    private static final AppForegroundTracker INSTANCE = new AppForegroundTracker();

    public static AppForegroundTracker getInstance() {
        return INSTANCE;
    }

    public void addListener(final Listener listener) {
        AppForegroundMonitor.getInstance().addListener(new AppForegroundMonitor.Listener() {
            @Override
            public void onResumeToForeground() {
                listener.onForeground();
            }

            @Override
            public void onStopToBackground() {
                listener.onBackground();
            }
        });
    }
}
