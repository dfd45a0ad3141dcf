package com.zaltatro.android.ugc;

import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The songs chosen for an upload, by selection name ("total_song" for the upload form): catalogue songs by hash,
 * local songs by file id and list songs by hash, each in the order chosen.
 */
public class SelectedSongManager {
    private static final SelectedSongManager INSTANCE = new SelectedSongManager();

    private final Map<String, LinkedHashMap<String, KGSong>> songs = new HashMap<>();
    private final Map<String, LinkedHashMap<Long, LocalMusic>> locals = new HashMap<>();
    private final Map<String, LinkedHashMap<String, KGMusicForUI>> musics = new HashMap<>();

    public static SelectedSongManager getInstance() {
        return INSTANCE;
    }

    public synchronized LinkedHashMap<String, KGSong> getSongs(String key) {
        LinkedHashMap<String, KGSong> map = songs.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            songs.put(key, map);
        }
        return map;
    }

    public synchronized LinkedHashMap<Long, LocalMusic> getLocalMusics(String key) {
        LinkedHashMap<Long, LocalMusic> map = locals.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            locals.put(key, map);
        }
        return map;
    }

    public synchronized LinkedHashMap<String, KGMusicForUI> getMusicsForUI(String key) {
        LinkedHashMap<String, KGMusicForUI> map = musics.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            musics.put(key, map);
        }
        return map;
    }

    /** All songs chosen under the selection name. */
    public synchronized int getSongCount(String key) {
        return getSongs(key).size() + getLocalMusics(key).size() + getMusicsForUI(key).size();
    }

    /** Forgets every selection. */
    public synchronized void clear() {
        songs.clear();
        locals.clear();
        musics.clear();
    }
}
