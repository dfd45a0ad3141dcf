package com.zaltatro.framework.lyric2.helper;

/**
 * The lock screen's lyric helper. The lock screen's lyric views go with the activity itself, so
 * closing it leaves the helper nothing to let go of.
 */
public class LockScreenLyricHelper {

    public static void release() {
    }
}
