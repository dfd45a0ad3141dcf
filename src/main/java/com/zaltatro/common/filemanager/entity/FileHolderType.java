package com.zaltatro.common.filemanager.entity;

/**
 * Who holds a file in the file manager: the song downloads, the MV downloads, the local songs,
 * or the songs that other modules keep; each with its number and name.
 */
public enum FileHolderType {
    FILE_HOLDER_TYPE_DOWNLOAD(1, "download"),
    FILE_HOLDER_TYPE_MV_DOWNLOAD(2, "mv_download"),
    FILE_HOLDER_TYPE_LOCAL(3, "local"),
    FILE_HOLDER_TYPE_MUSIC_EXT(4, "music_ext");

    private final int value;
    private final String holderName;

    FileHolderType(int value, String holderName) {
        this.value = value;
        this.holderName = holderName;
    }

    public int getValue() {
        return value;
    }

    public int getHolderType() {
        return value;
    }

    public int getType() {
        return value;
    }

    public String getHolderName() {
        return holderName;
    }
}
