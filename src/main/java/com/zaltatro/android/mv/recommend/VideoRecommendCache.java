package com.zaltatro.android.mv.recommend;

import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoList;

/** The recommended videos fetched last, shared by the favourites, downloads and recent pages. */
class VideoRecommendCache {

    private static SpvVideoList list;

    static synchronized SpvVideoList get() {
        return list;
    }

    static synchronized void put(SpvVideoList videos) {
        list = videos;
    }

    static synchronized void clear() {
        list = null;
    }
}
