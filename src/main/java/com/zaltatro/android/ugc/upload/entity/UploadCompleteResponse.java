package com.zaltatro.android.ugc.upload.entity;

/**
 * The end of an upload: the storage server's answer to completing it, or the uploader's own failure (its status,
 * error code and the step where it failed, errPosition).
 */
public class UploadCompleteResponse {
    private int status;
    private int error_code;
    private int errPosition;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public int getErrPosition() {
        return errPosition;
    }

    public void setErrPosition(int errPosition) {
        this.errPosition = errPosition;
    }
}
