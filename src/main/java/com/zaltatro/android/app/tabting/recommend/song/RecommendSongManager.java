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

    /** At most maxCount songs (none when the request fails). */
    public List<KGSong> getRecommendSongs(int maxCount, int pageSize) {
        SongListResponse response = new NewSongFetcher().fetchNewSong(EnvironmentHelper.isLogin(), true);
        List<KGSong> songs = response == null ? new ArrayList<KGSong>() : response.getSongs();
        return songs.size() > maxCount ? new ArrayList<>(songs.subList(0, maxCount)) : songs;
    }
}
