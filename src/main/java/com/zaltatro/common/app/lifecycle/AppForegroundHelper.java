package com.zaltatro.common.app.lifecycle;

public class AppForegroundHelper {
    public interface OnAppStateChangedListener {
        void onAppBringToFront(boolean p0);

        void onAppThrowToBehind(boolean p0);

        void onPause(Object p0);

        void onPlay(Object p0);
    }
}
