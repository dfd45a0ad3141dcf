package com.zaltatro.android.app.eq.comment.entity.upload;

/** What the upload server answered for a file: whether it was kept, its stored name and its address. */
public class UploadResult {

    public final boolean success;
    public final String fileName;
    public final String url;

    public UploadResult(boolean success, String fileName, String url) {
        this.success = success;
        this.fileName = fileName;
        this.url = url;
    }

    public boolean isSuccess() {
        return success;
    }
}
