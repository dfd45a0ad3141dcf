package com.zaltatro.android.app.fanxing.live;

import java.util.HashSet;
import java.util.Set;

/** The anchors who started their live lately (their cards say "[新开播]"); the live module reports them, none is installed here. */
class NewLiveHelper {

    private static final Set<Long> NEW_LIVE_KUGOU_IDS = new HashSet<>();

    static synchronized boolean isNewLive(long kugouId) {
        return NEW_LIVE_KUGOU_IDS.contains(kugouId);
    }
}
