package com.zaltatro.android.app.tabting.recommend.song;

import com.zaltatro.android.app.tabting.modules.NewSongFetcher;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

import java.util.ArrayList;
import java.util.List;

/** The new songs recommended to the user, from the listen tab's new-songs module. It blocks: call it off the main thread. */
public class RecommendSongManager {
    private static final RecommendSongManager INSTANCE = new RecommendSongManager();

    public static RecommendSongManager getInstance() {
        return INSTANCE;
    }

    private final java.util.Map<String, List<KGSong>> cache = new java.util.HashMap<>();

    /** Keeps a reply's new songs under the key (NewSongModule.fromType). */
    public synchronized void cacheSongs(String key, SongListResponse response) {
        if (response != null && response.getSongs() != null && !response.getSongs().isEmpty()) {
            cache.put(key, new ArrayList<>(response.getSongs()));
        }
    }

    /** At most count songs: those kept under the key, else fetched. */
    public List<KGSong> fetchSongs(String key, int count) {
        List<KGSong> kept;
        synchronized (this) {
            kept = cache.get(key);
        }
        if (kept == null) {
            return getRecommendSongs(count, count);
        }
        return kept.size() > count ? new ArrayList<>(kept.subList(0, count)) : kept;
    }

    /** At most maxCount songs (none when the request fails). */
    public List<KGSong> getRecommendSongs(int maxCount, int pageSize) {
        SongListResponse response = new NewSongFetcher().fetchNewSong(EnvironmentHelper.isLogin(), true);
        List<KGSong> songs = response == null || response.getSongs() == null ? new ArrayList<KGSong>() : response.getSongs();
        return songs.size() > maxCount ? new ArrayList<>(songs.subList(0, maxCount)) : songs;
    }
}
