package com.zaltatro.common.utils.state;

import android.os.Looper;

/** Readies the calling thread for the share and karaoke steps that make handlers and toasts: a looper when it has none. */
public class AppStateHelper {

    public static void prepare() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }
}
