package com.zaltatro.common.filemanager.dao;

import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;

/** How often the local files under a file key were played, as the file manager keeps it. */
public class FilePlayCounter {

    public static int getPlayCount(String fileKey) {
        int count = 0;
        for (KGFile file : FileServiceUtil.getFilesByKey(fileKey, 0)) {
            count += (int) file.getPlayCount();
        }
        return count;
    }
}
