/*
 * Adapts SongListFetcher's fetches to SongListResult. Both request methods pass their arguments
 * straight to fetchSongs or fetchPage and wrap the SongListResponse in a PageResult, which answers
 * getSongs, isSuccess and getTotal by asking that response. An IOException from a fetch reaches
 * the caller unchanged.
 */
package com.zaltatro.android.netmusic.bills.classfication.protocol;

import com.zaltatro.android.netmusic.bills.special.superior.entity.SpecialQuery;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;
import com.zaltatro.framework.netmusic.bills.entity.SongListResult;

import java.io.IOException;
import java.util.ArrayList;

/** Fetches a playlist's songs, page by page, as SongListFetcher does, for callers that read a SongListResult. */
public class CategorySongsProtocol extends SongListFetcher {

    public CategorySongsProtocol(String globalCollectionId) {
        super(globalCollectionId);
    }

    /**
     * The full form: all nine arguments, including the stat flag and the query, go on to
     * fetchSongs.
     */
    public SongListResult requestSongs(int userId, int specialId, int pageSize, int page, String sourcePath,
                                       String sourceTag, boolean cache, boolean stat, SpecialQuery query) throws IOException {
        return new PageResult(fetchSongs(userId, specialId, pageSize, page, sourcePath, sourceTag, cache, stat, query));
    }

    /**
     * The shorter form, with no stat flag or query, which calls fetchPage instead.
     */
    public SongListResult requestSongPage(int userId, int specialId, int pageSize, int page, String sourcePath,
                                          String sourceTag, boolean cache) throws IOException {
        return new PageResult(fetchPage(userId, specialId, pageSize, page, sourcePath, sourceTag, cache));
    }

    /** One fetched page read as a SongListResult. */
    static class PageResult extends SongListResult {
        /**
         * Nothing is copied into the wrapper, and each getter asks this response each time it is
         * called.
         */
        private final SongListResponse response;

        PageResult(SongListResponse response) {
            this.response = response;
        }

        @Override
        public ArrayList getSongs() {
            return response.getSongs();
        }

        @Override
        public boolean isSuccess() {
            return response.isSuccess();
        }

        @Override
        public int getTotal() {
            return response.getTotal();
        }
    }
}
