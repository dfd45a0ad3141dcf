package com.zaltatro.common.filemanager.service.helper;

import com.zaltatro.common.filemanager.dao.KGFileDao;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.utils.FileHelper;

/** Deletes cached files by their file record (the holder type says whose cache it is: 7 for MVs). */
public class CacheFileManager {

    /** Whether the file of that record was there and is gone now. */
    public static boolean deleteFile(long fileId, int holderType) {
        KGFile file = KGFileDao.queryFile(fileId);
        return file != null && FileHelper.deleteFile(file.getFilePath());
    }
}
