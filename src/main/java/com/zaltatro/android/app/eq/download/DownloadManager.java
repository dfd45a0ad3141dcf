package com.zaltatro.android.app.eq.download;

import com.zaltatro.android.ugc.upload.api.UploadApi;
import com.zaltatro.android.ugc.upload.entity.DownloadUrlResponse;
import com.zaltatro.android.ugc.upload.entity.UploadTask;
import com.zaltatro.common.utils.KGLog;

/**
 * Downloads a stored file by its task id (its name in the storage): asks the storage for the
 * file's URL, then fetches it with {@link FileDownloader}. The result is FileDownloader's, or 0
 * when no URL was given.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public int download(String taskId, String path) {
        UploadTask task = new UploadTask();
        task.setFileName(taskId);
        try {
            DownloadUrlResponse response = UploadApi.getDownloadUrl(task).toBlocking().first();
            if (response == null || response.getStatus() != 1 || response.getData() == null) {
                return 0;
            }
            return FileDownloader.getInstance().download(response.getData().getUrl(), path);
        } catch (Exception e) {
            KGLog.d("DownloadManager", "no url for " + taskId + ": " + e);
            return 0;
        }
    }
}
