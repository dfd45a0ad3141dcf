package com.zaltatro.android.netmusic.bills.classfication.protocol;

import android.os.Bundle;

import com.zaltatro.android.netmusic.bills.special.superior.entity.SpecialQuery;
import com.zaltatro.framework.netmusic.bills.entity.SpecialSongsResponse;

import java.io.IOException;

/**
 * Fetches a playlist's songs page by page, as SongListFetcher does, for the pages that read a
 * SpecialSongsResponse (another user's favourite list).
 */
public class SpecialSongsProtocol extends SongListFetcher {

    private boolean useCache = true;

    public SpecialSongsProtocol(String globalCollectionId) {
        super(globalCollectionId);
    }

    /** With false, every page is asked of the server again. */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /** With true, the server sends each song's rights (privilege) with the page. */
    public void setNeedPrivilege(boolean needPrivilege) {
        Bundle params = new Bundle();
        if (needPrivilege) {
            params.putString("need_privilege", "1");
        }
        setListParams(params);
    }

    public SpecialSongsResponse requestSongs(int userId, int specialId, int pageSize, int page, String sourcePath,
                                             String sourceTag, boolean cache, boolean stat, SpecialQuery query)
            throws IOException {
        return SpecialSongsResponse.of(fetchSongs(userId, specialId, pageSize, page, sourcePath, sourceTag,
                cache && useCache, stat, query));
    }

    public SpecialSongsResponse requestMoreSongs(int userId, int specialId, int pageSize, int page, String sourcePath,
                                                 String sourceTag, boolean cache) throws IOException {
        return SpecialSongsResponse.of(fetchPage(userId, specialId, pageSize, page, sourcePath, sourceTag,
                cache && useCache));
    }

    /** All songs of a sub-list (by its global id), in one page. */
    public SpecialSongsResponse requestBySubId(String subId, String sourcePath, String sourceTag) throws IOException {
        SpecialQuery query = new SpecialQuery();
        query.setGlobalCollectionId(subId);
        return SpecialSongsResponse.of(fetchSongs(0, 0, -1, 1, sourcePath, sourceTag, useCache, false, query));
    }
}
