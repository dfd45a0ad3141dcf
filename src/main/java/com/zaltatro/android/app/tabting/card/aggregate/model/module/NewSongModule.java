package com.zaltatro.android.app.tabting.card.aggregate.model.module;

import com.zaltatro.android.app.tabting.feed.module.data.source.TabModule;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.preferences.CommonPreferences;

/** The new songs module as the aggregate request sees it: whether its songs are old, and its cache key by tab type. */
public abstract class NewSongModule extends TabModule<KGSong> {

    /** The key the recommended songs of a tab type are kept under. */
    public static String fromType(int type) {
        return "newsong_" + type;
    }

    /** The songs were refreshed more than four hours ago (or the clock went back). */
    public boolean isExpired() {
        long elapse = System.currentTimeMillis() - CommonPreferences.getNewSongRefreshTime();
        return elapse >= 14400000L || elapse < 0;
    }
}
