package com.zaltatro.framework.database;

import com.zaltatro.android.common.entity.AlbumCover;
import com.zaltatro.android.common.entity.AlbumImageInfo;

import java.util.HashMap;
import java.util.Map;

/** The album covers that the album table keeps (AlbumCoverDao), by album id. */
public class AlbumImageDao {

    public static Map<Long, AlbumImageInfo> loadAll() {
        Map<Long, AlbumImageInfo> albums = new HashMap<>();
        for (AlbumCover cover : AlbumCoverDao.getAll().values()) {
            albums.put(cover.getAlbumId(), new AlbumImageInfo(cover.getAlbumId(), cover.getImageUrl()));
        }
        return albums;
    }
}
