package com.zaltatro.common.filemanager.service;

import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;

import java.util.List;

/** The files kept for a song (by its hash and mix id) in the file service. */
public class FileManagerHelper {

    /** holderType names the holder the caller asks for (FileHolderType); the service keeps one list a song. */
    public static List<KGFile> queryFiles(long mixId, String hash, int holderType) {
        return FileServiceUtil.getFilesByKey(hash, mixId);
    }
}
