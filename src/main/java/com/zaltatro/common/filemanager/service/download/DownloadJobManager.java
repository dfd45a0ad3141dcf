package com.zaltatro.common.filemanager.service.download;

import com.zaltatro.common.filemanager.KGDownloadJob;
import com.zaltatro.common.filemanager.entity.DownloadRequest;
import com.zaltatro.common.filemanager.entity.KGFile;

/** Adds a file's download job (FileDownloadUtil), under the video page's names. */
public class DownloadJobManager {

    public static KGDownloadJob addJob(KGFile file, DownloadRequest request, boolean start) {
        return FileDownloadUtil.startDownload(file, request.getParams(), start);
    }
}
