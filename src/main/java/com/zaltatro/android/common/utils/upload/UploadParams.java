package com.zaltatro.android.common.utils.upload;

/** What an upload sends beside the file: the upload token the server handed out, and what the file is for (such as "UPLOAD_PHOTO"). */
public class UploadParams {
    private final String token;
    private final String type;

    public UploadParams(String token, String type) {
        this.token = token;
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }
}
