package com.zaltatro.android.ugc;

import com.zaltatro.android.ugc.upload.entity.UploadTask;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.common.utils.Md5Utils;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Uploads an upload's picture (its cover) to the storage service (UgcUploader) and waits for it. */
public class UgcImageUploader {

    /** The stored picture's id, or null when the file is missing or the upload fails. It blocks. */
    public static String upload(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        UploadTask task = new UploadTask();
        task.setMd5(Md5Utils.getFileMd5(file));
        task.setFileName(file.getName());
        task.setFileSize(file.length());
        task.setFilePath(file.getPath());
        final String[] result = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        UgcUploader.startUpload(task, new UgcUploader.UploadListener() {
            @Override
            public void onSuccess(String id, String hash, String token) {
                result[0] = id;
                done.countDown();
            }

            @Override
            public void onError(ApmError error) {
                done.countDown();
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        try {
            done.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }
}
