package com.zaltatro.android.child.api;

import com.zaltatro.common.base.INoProguard;

/**
 * The reply to saving a voice diary.
 */
public class PostDiaryResponse implements INoProguard {

    private int status;
    private String error;
    private int errcode;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }
}
