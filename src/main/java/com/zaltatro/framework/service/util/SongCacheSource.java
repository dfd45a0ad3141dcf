package com.zaltatro.framework.service.util;

import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderType;

/**
 * The holder of songs fetched into the cache for another module (a lyric video share, ...); its
 * id is the holder type that the file manager's listeners are registered under.
 */
public class SongCacheSource extends FileHolder {

    public static final SongCacheSource INSTANCE = new SongCacheSource();

    private SongCacheSource() {
        setHolderType(FileHolderType.FILE_HOLDER_TYPE_MUSIC_EXT.getHolderType());
        setHolderName("song_cache");
    }

    public int getId() {
        return getHolderType();
    }
}
