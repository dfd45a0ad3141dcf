/*
 * Gives SongListFetcher's paging under the request names its pages call, returning the fetcher's
 * SongListResponse unchanged; it adds no state, so local lists, caching and list parameters behave
 * as in fetchSongs.
 */
package com.zaltatro.android.netmusic.bills.classfication.protocol;

import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

import java.io.IOException;

/** A playlist's songs, page by page, as SongListFetcher fetches them, for a page that reads a SongListResponse. */
public class SpecialSongListProtocol extends SongListFetcher {

    public SpecialSongListProtocol(String globalCollectionId) {
        super(globalCollectionId);
    }

    public SongListResponse requestSongs(int userId, int specialId, int pageSize, int page, String sourcePath,
                                         String sourceTag, boolean cache, boolean stat) throws IOException {
        // No query is passed, so fetchSongs builds one from this fetcher's global collection id
        // and the given userId to pick the list.
        return fetchSongs(userId, specialId, pageSize, page, sourcePath, sourceTag, cache, stat, null);
    }

    public SongListResponse requestMoreSongs(int userId, int specialId, int pageSize, int page, String sourcePath,
                                             String sourceTag, boolean cache) throws IOException {
        return fetchPage(userId, specialId, pageSize, page, sourcePath, sourceTag, cache);
    }
}
