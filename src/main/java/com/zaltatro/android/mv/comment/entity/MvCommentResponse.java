package com.zaltatro.android.mv.comment.entity;

/** The comment server's answer to a report: status 1 is success, else its error message. */
public class MvCommentResponse {
    public int status;
    public String errorMessage;

    public boolean isSuccess() {
        return status == 1;
    }
}
