package com.zaltatro.common.app.lifecycle;

public class AppForegroundHelper {
    /** Told when the app comes to the front and when it goes behind. */
    public interface OnAppStateChangedListener {

        void onAppBringToFront(boolean fromOtherApp);

        void onAppThrowToBehind(boolean all);
    }
}
