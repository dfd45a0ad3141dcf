package com.zaltatro.common.player.kugouplayer;

import com.zaltatro.crash.CrashReporter;

/** What the native player reports beside playback: its events go to the crash reporter that is set here. */
public class JniGlobal {

    private static volatile CrashReporter eventListener;

    public static void setEventListen(CrashReporter listener) {
        eventListener = listener;
    }
}
