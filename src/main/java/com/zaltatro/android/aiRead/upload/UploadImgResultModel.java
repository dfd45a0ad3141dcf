package com.zaltatro.android.aiRead.upload;

/** A stored picture: status 1 with its file name on the service. */
public class UploadImgResultModel {
    public int status;
    public String filename;

    public boolean isSuccess() {
        return status == 1 && filename != null;
    }

    public String getFilename() {
        return filename;
    }
}
