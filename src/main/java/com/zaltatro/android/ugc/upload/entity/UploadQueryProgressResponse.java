package com.zaltatro.android.ugc.upload.entity;

/**
 * The storage server's answer to asking how far an upload got: the last part and the bytes it holds.
 */
public class UploadQueryProgressResponse {
    private int status;
    private int error_code;
    private PartProgress data;

    public int getStatus() {
        return status;
    }

    public int getError_code() {
        return error_code;
    }

    public PartProgress getData() {
        return data;
    }
}
