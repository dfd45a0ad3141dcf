package com.zaltatro.common.filemanager.entity;

/** The file holder that song downloads are kept under. */
public class DownloadHolderConstants {

    public static final FileHolder SONG_DOWNLOAD = FileHolderBuilder.build("song",
            FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getHolderType());
}
