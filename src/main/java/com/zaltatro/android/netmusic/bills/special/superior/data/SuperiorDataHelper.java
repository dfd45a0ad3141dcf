package com.zaltatro.android.netmusic.bills.special.superior.data;

import com.zaltatro.android.netmusic.bills.special.superior.cache.AlbumDetailCache;

/** What an album page shows before the network answers: the album's and its songs' cached json. */
public class SuperiorDataHelper {

    public static String getAlbumCache(int albumId) {
        return AlbumDetailCache.load(albumId);
    }

    public static String getSongsCache(int albumId) {
        return AlbumDetailCache.loadSongs(albumId);
    }
}
