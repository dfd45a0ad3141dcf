package com.zaltatro.android.app.userfeedback.history.entity;

/**
 * The answer to a sent feedback; its status (0 is a server error) and the id of the reply it became.
 */
public class SubmitResult {
    private int status;
    private int rid;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }
}
