package com.zaltatro.android.ugc.upload.entity;

/**
 * The storage server's answer to one uploaded part: the part's number and how many bytes it holds so far.
 */
public class UploadContentResponse {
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
