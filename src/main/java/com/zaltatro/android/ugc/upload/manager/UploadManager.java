package com.zaltatro.android.ugc.upload.manager;

import com.zaltatro.android.ugc.upload.api.UploadApi;
import com.zaltatro.android.ugc.upload.entity.DownloadUrlResponse;
import com.zaltatro.android.ugc.upload.entity.UploadFile;
import com.zaltatro.android.ugc.upload.entity.UploadTask;

import rx.Observable;

/**
 * Registers a stored file as a task (its task id is its name in the storage) and asks the storage
 * for its download URL with the file's signed token.
 */
public class UploadManager {

    public static Observable<DownloadUrlResponse> upload(UploadFile file) {
        file.setTaskId(file.getFileName());
        UploadTask task = new UploadTask();
        task.setFileName(file.getFileName());
        task.setAuthorization(file.getToken());
        return UploadApi.getDownloadUrl(task);
    }
}
