package com.zaltatro.common.filemanager.downloadengine;

import com.zaltatro.common.filemanager.entity.DownloadParams;

/**
 * A download engine as the download-dir manager drives it: a job is stopped by its file id and
 * started again from its parameters.
 */
public interface DownloadEngine {

    void stopDownload(String fileId);

    void startDownload(DownloadParams params);
}
