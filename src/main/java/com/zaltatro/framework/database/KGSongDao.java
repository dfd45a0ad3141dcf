package com.zaltatro.framework.database;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** The songs of the online pages as the local songs table knows them. */
public class KGSongDao {
    public static final int CACHE_NONE = -1;
    public static final int CACHE_DOWNLOADED = 1;

    /**
     * Whether the song has a file on this device that plays without the network: CACHE_DOWNLOADED,
     * else CACHE_NONE. The pages name where to look: a path or paths (String, array, collection)
     * limit the search to the files under them; anything else (a quality, a mode) looks everywhere.
     */
    public static int getDownloadFileCacheType(KGSong song, Object storages) {
        if (song == null) {
            return CACHE_NONE;
        }
        List<LocalMusic> copies = TextUtils.isEmpty(song.getHashValue())
                ? new ArrayList<>() : LocalMusicDao.queryLocalMusics(song.getHashValue(), 0);
        if (copies.isEmpty() && song.getMixId() > 0) {
            copies = LocalMusicDao.queryLocalMusics(null, song.getMixId());
        }
        List<String> roots = roots(storages);
        for (LocalMusic copy : copies) {
            String path = copy.getFileTag();
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                continue;
            }
            if (roots.isEmpty()) {
                return CACHE_DOWNLOADED;
            }
            for (String root : roots) {
                if (path.startsWith(root)) {
                    return CACHE_DOWNLOADED;
                }
            }
        }
        return CACHE_NONE;
    }

    private static List<String> roots(Object storages) {
        List<String> roots = new ArrayList<>();
        Collection<?> items = storages instanceof Collection ? (Collection<?>) storages
                : storages instanceof Object[] ? Arrays.asList((Object[]) storages)
                : storages instanceof String ? Arrays.asList(storages) : new ArrayList<>();
        for (Object item : items) {
            if (item != null && !TextUtils.isEmpty(item.toString())) {
                roots.add(item.toString());
            }
        }
        return roots;
    }
}
