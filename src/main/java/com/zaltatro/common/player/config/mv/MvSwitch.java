package com.zaltatro.common.player.config.mv;

/** Whether the song rows offer their MV: on unless switched off (a child mode without video, say). */
public class MvSwitch {
    private static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
