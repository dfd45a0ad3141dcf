package com.zaltatro.framework.database;

import com.zaltatro.android.common.entity.AlbumCover;
import com.zaltatro.android.common.entity.AlbumInfo;

import java.util.HashMap;
import java.util.Map;

/** The album covers that the album table keeps (AlbumCoverDao), by album id. */
public class AlbumInfoDao {

    public static Map<Long, AlbumInfo> getAlbumInfoMap() {
        Map<Long, AlbumInfo> albums = new HashMap<>();
        for (AlbumCover cover : AlbumCoverDao.getAll().values()) {
            albums.put(cover.getAlbumId(), new AlbumInfo(cover.getAlbumId(), cover.getImageUrl()));
        }
        return albums;
    }
}
