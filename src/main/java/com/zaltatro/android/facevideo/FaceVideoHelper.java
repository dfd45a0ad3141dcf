package com.zaltatro.android.facevideo;

/** Whether the face-video recording that a web page asks for may run. */
public class FaceVideoHelper {

    private static volatile boolean enabled;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
