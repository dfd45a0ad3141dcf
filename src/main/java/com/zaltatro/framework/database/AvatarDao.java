package com.zaltatro.framework.database;

import com.zaltatro.framework.avatar.entity.AvatarEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The song pictures found this run, by song (hash, else singer and mix id). */
public class AvatarDao {
    private static final Map<String, String> URLS = new ConcurrentHashMap<>();

    static String key(String singerName, String hash, long mixId) {
        return hash != null && !hash.isEmpty() ? hash.toLowerCase() : singerName + "/" + mixId;
    }

    /** The kept picture of the song, or null when none was found yet. */
    public static AvatarEntity queryAvatar(String singerName, String hash, long mixId) {
        String url = URLS.get(key(singerName, hash, mixId));
        if (url == null) {
            return null;
        }
        AvatarEntity entity = new AvatarEntity();
        entity.setUrl(url);
        return entity;
    }

    public static void saveAvatar(String singerName, String hash, long mixId, String url) {
        if (url != null && !url.isEmpty()) {
            URLS.put(key(singerName, hash, mixId), url);
        }
    }
}
