package com.zaltatro.android.aiRead.entity;

/** The AI radio service's answer to publishing or changing an opus: status 1 is success, else its error code. */
public class ModifyOpusCommModel {
    public int status;
    public int errcode;

    public boolean isSuccess() {
        return status == 1;
    }

    public int getErrcode() {
        return errcode;
    }
}
