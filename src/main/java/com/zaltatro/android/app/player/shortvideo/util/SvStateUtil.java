package com.zaltatro.android.app.player.shortvideo.util;

/**
 * The short-video mode's sync state as flags: 1 the data starts again (init), 2 the video switches, 4 the
 * switch comes from a play track.
 */
public class SvStateUtil {
    public static int addState(int state, int flag) {
        return state | flag;
    }

    public static boolean isInitState(int state) {
        return (state & 1) != 0;
    }

    public static boolean isSwitchState(int state) {
        return (state & 2) != 0;
    }
}
