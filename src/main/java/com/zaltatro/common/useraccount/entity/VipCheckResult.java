package com.zaltatro.common.useraccount.entity;

/** The VIP check's answer: its status ("1" when the VIP state changed) and the server's message. */
public class VipCheckResult {

    private String status;
    private String errorCode;
    private String error;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return errorCode == null ? error : errorCode + ": " + error;
    }
}
