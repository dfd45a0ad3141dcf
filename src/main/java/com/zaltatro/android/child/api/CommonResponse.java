package com.zaltatro.android.child.api;

import com.zaltatro.common.base.INoProguard;

/**
 * A reply that carries only its status (1 success), error text and errcode.
 */
public class CommonResponse implements INoProguard {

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
