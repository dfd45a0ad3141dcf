package com.zaltatro.android.mymusic.personalfm;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The audio ids of the songs the user added to the favourites list in this run, so that the
 * personal radio can mark them liked at once. UpdateEvent is posted after a batch is added.
 */
public class FavSongCache {
    private static final FavSongCache INSTANCE = new FavSongCache();
    private final Set<Long> audioIds = Collections.synchronizedSet(new HashSet<Long>());

    public static FavSongCache getInstance() {
        return INSTANCE;
    }

    public void add(long audioId) {
        audioIds.add(audioId);
    }

    public static class UpdateEvent {
    }
}
