package com.zaltatro.android.aiRead.entity;

/** The AI radio service's answer to a change (a subscribe, say): status 1 when it was done. */
public class AiRadioCommModel {
    public int status;
    public int error_code;

    public boolean isSuccess() {
        return status == 1;
    }
}
