package com.zaltatro.android.netmusic.bills.newsongpublish;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The new-song-publish lists loaded in this run, by list key; cleared when the app quits. */
public class NewSongPublishCache {

    private static final NewSongPublishCache INSTANCE = new NewSongPublishCache();

    private final Map<String, Object> lists = new ConcurrentHashMap<String, Object>();

    public static NewSongPublishCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        lists.clear();
    }
}
