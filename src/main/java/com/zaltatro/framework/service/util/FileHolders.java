package com.zaltatro.framework.service.util;

import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderType;

/**
 * The file holders of the playback side: the player, which holds the files it streams as songs
 * that another module keeps.
 */
public class FileHolders {

    public static final FileHolder PLAYER = new FileHolder();

    static {
        PLAYER.setHolderType(FileHolderType.FILE_HOLDER_TYPE_MUSIC_EXT.getHolderType());
        PLAYER.setHolderName("player");
    }
}
