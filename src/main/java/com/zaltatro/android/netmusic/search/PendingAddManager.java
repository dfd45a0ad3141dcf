package com.zaltatro.android.netmusic.search;

import com.zaltatro.android.common.entity.KGMusic;

import java.util.List;

/**
 * The add to a list that waits for the user to become VIP: the page that left it replays it when
 * the VIP state changes, then clears it.
 */
public class PendingAddManager {
    private static final PendingAddManager INSTANCE = new PendingAddManager();

    /** Songs a page meant to add, by the page's class name. */
    public static class PendingAdd {
        private final String pageName;
        private final List<KGMusic> musics;

        public PendingAdd(String pageName, List<KGMusic> musics) {
            this.pageName = pageName;
            this.musics = musics;
        }

        public String getPageName() {
            return pageName;
        }

        public List<KGMusic> getMusics() {
            return musics;
        }
    }

    private volatile PendingAdd pending;

    public static PendingAddManager getInstance() {
        return INSTANCE;
    }

    public void setPending(PendingAdd add) {
        pending = add;
    }

    public PendingAdd getPending() {
        return pending;
    }

    public void clearPending() {
        pending = null;
    }
}
