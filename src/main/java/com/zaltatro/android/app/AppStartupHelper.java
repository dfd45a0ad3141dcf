package com.zaltatro.android.app;

/**
 * What the start keeps for the main screen's life, released when the main screen is destroyed.
 */
public class AppStartupHelper {

    public static void release() {
        IntentRecorder.clear();
    }
}
