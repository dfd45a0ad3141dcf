package com.zaltatro.android.msgcenter.fxonlinemsg;

import java.util.HashSet;
import java.util.Set;

/** Artists whose "now live" message was shown this run (shown once each); released with the main screen. */
public class FxArtistOnlineMsgHelper {

    private static final Set<Long> SHOWN = new HashSet<>();

    public static synchronized boolean markShown(long artistId) {
        return SHOWN.add(artistId);
    }

    public static synchronized void release() {
        SHOWN.clear();
    }
}
