package com.zaltatro.android.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The favourite songs to download with their list: a song (by hash and mix id) noted with its list's id. */
public class CollectDownloadHelper {

    private static final CollectDownloadHelper INSTANCE = new CollectDownloadHelper();
    private final Map<String, Integer> collected = new ConcurrentHashMap<>();

    public static CollectDownloadHelper getInstance() {
        return INSTANCE;
    }

    /** Notes the song as collected into the list (its id). */
    public void setCollectSong(String hash, long mixId, int listId) {
        collected.put(hash + "_" + mixId, listId);
    }

    /** The list the song was collected into; -1 when none. */
    public int getCollectList(String hash, long mixId) {
        Integer listId = collected.get(hash + "_" + mixId);
        return listId == null ? -1 : listId;
    }
}
