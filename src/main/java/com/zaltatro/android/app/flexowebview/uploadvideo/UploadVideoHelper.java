/*
 * Reads a file path from the page's JSON, starts a background thread that uploads that file, and
 * records the outcome in volatile fields that getInfo merges into the page's own info. A thread
 * writes its result only while it is still the current worker and the status is still uploading.
 * So after a stop or a newer upload, an older thread's result is dropped.
 */
package com.zaltatro.android.app.flexowebview.uploadvideo;

import com.zaltatro.android.app.eq.comment.entity.upload.UploadResult;
import com.zaltatro.android.app.flexowebview.upload.FileUploader;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.weblogic.WebCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Uploads the video a web page picked ({"path":...}) off the main thread and keeps the page's info
 * about it with the upload's state, which the page reads back: status 0 idle, 1 uploading,
 * 2 done (with the video's url), 3 failed, 4 stopped.
 */
public class UploadVideoHelper {

    public static final int IDLE = 0;
    public static final int UPLOADING = 1;
    public static final int DONE = 2;
    public static final int FAILED = 3;
    public static final int STOPPED = 4;

    private final WebCallback page;
    private final DelegateFragment fragment;
    /**
     * Kept as the raw string the page set and parsed only when read back, so malformed text is not
     * rejected here.
     */
    private volatile String info = "{}";
    private volatile int status = IDLE;
    private volatile String url = "";
    private volatile Thread worker;

    public UploadVideoHelper(WebCallback page, DelegateFragment fragment) {
        this.page = page;
        this.fragment = fragment;
    }

    public void handleUpload(String json) {
        upload(json);
    }

    /**
     * Synchronized with the worker's result blocks, so the worker reference is replaced before an
     * older thread can check it. A call while an upload runs starts a second thread, and the first
     * thread's result is then ignored.
     */
    public synchronized void upload(String params) {
        final String path;
        try {
            // A missing "path" gives an empty string, which fails the isFile check below.
            path = new JSONObject(params).optString("path");
        } catch (JSONException | NullPointerException e) {
            status = FAILED;
            return;
        }
        final File file = new File(path);
        if (!file.isFile()) {
            status = FAILED;
            return;
        }
        status = UPLOADING;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UploadResult result = new FileUploader().upload(file, "video");
                    synchronized (UploadVideoHelper.this) {
                        if (worker == Thread.currentThread() && status == UPLOADING) {
                            url = result.url;
                            status = DONE;
                        }
                    }
                } catch (Exception e) {
                    KGLog.e("UploadVideoHelper", path + ": " + e);
                    synchronized (UploadVideoHelper.this) {
                        if (worker == Thread.currentThread() && status == UPLOADING) {
                            status = FAILED;
                        }
                    }
                }
            }
        }, "UploadVideoHelper");
        worker.start();
    }

    public void setInfo(String params) {
        info = params == null ? "{}" : params;
    }

    /** The page's info with "status" and, once done, "url" added. */
    public String getInfo() {
        try {
            JSONObject json = new JSONObject(info);
            json.put("status", status);
            json.put("url", url);
            return json.toString();
        } catch (JSONException e) {
            // When the stored info is not valid JSON, only the status comes back, without the url.
            return "{\"status\":" + status + "}";
        }
    }

    /**
     * Only an upload in progress can be stopped. The status changes first so the worker's checks
     * discard any later result; the interrupt only asks the thread to end.
     */
    public void stop() {
        if (status == UPLOADING) {
            status = STOPPED;
            Thread running = worker;
            if (running != null) {
                running.interrupt();
            }
        }
    }

    public void release() {
        stop();
        worker = null;
    }
}
