/*
 * run() does all the work on the calling thread and writes straight into the final file, not a
 * temporary one. The status is set on each exit path inside run() before it returns, so a caller
 * reads it afterwards.
 */
package com.zaltatro.framework.avatar.download.runner;

import com.zaltatro.framework.avatar.download.task.AvatarDownloadTask;
import com.zaltatro.framework.avatar.util.AvatarFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a singer's picture to its file (AvatarFileUtil), unless it is there already; the
 * task's file status tells how it went (1 downloaded, 2 already there, -1 failed). The listener,
 * when it is a Runnable, runs after a download.
 */
public class AvatarDownloadRunnable implements Runnable {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final AvatarDownloadTask task;
    private final Object listener;

    public AvatarDownloadRunnable(AvatarDownloadTask task, Object listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        File file = new File(AvatarFileUtil.getAvatarPath(task.getSingerId(), task.getAvatarId()));
        // Only existence is checked, not size, so any file already there gives status 2 and no
        // download.
        if (file.exists()) {
            task.setFileStatus(2);
            return;
        }
        file.getParentFile().mkdirs();
        try (Response response = CLIENT.newCall(new Request.Builder().url(task.getUrl()).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                task.setFileStatus(-1);
                return;
            }
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of stream, which ends the loop.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            // The status is set before the listener runs, so the listener can read it as 1.
            task.setFileStatus(1);
            // Any listener that is not a Runnable is ignored, and the listener never runs on
            // status 2 or -1.
            if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        } catch (Exception e) {
            // This also runs if the listener throws: the file that was just written is deleted and
            // the status becomes -1.
            file.delete();
            task.setFileStatus(-1);
        }
    }
}
