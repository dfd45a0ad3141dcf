package com.zaltatro.common.filemanager.service.download;

import com.zaltatro.common.filemanager.FileManager;
import com.zaltatro.common.filemanager.entity.KGFileDownloadInfo;

/** The download service's records as its callers reach them: a file's download by its key. */
public class DownloadServiceUtil {

    public static KGFileDownloadInfo getDownloadInfo(String key) {
        return FileManager.getInstance().getDownloadInfo(key);
    }
}
