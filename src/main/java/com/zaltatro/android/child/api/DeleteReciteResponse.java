package com.zaltatro.android.child.api;

import com.zaltatro.common.base.INoProguard;

/**
 * The reply to deleting a recite work.
 */
public class DeleteReciteResponse implements INoProguard {

    private int status;
    private String error;
    private int errcode;

    public int getStatus() {
        return status;
    }
}
