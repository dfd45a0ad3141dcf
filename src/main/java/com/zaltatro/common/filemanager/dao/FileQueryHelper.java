package com.zaltatro.common.filemanager.dao;

import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;

import java.util.List;

/** The local files of a song, which the support side's file manager keeps. */
public class FileQueryHelper {

    /** The files of the song with this hash and mix song id; empty when there are none. */
    public static List<KGFile> queryFiles(String hash, long mixSongId) {
        return FileServiceUtil.getFilesByKey(hash, mixSongId);
    }
}
