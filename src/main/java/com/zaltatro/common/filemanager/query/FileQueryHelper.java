package com.zaltatro.common.filemanager.query;

import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;

import java.util.List;

/** Asks the file manager for the files it keeps of a song. */
public class FileQueryHelper {

    /**
     * The files kept under the song's hash and mix song id (empty when there are none), for the
     * holder type that asks (FileHolderType's value).
     */
    public static List<KGFile> queryFiles(long mixSongId, String hash, int holderType) {
        return FileServiceUtil.getFilesByKey(hash, mixSongId);
    }
}
