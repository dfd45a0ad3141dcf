package com.zaltatro.framework.statistics.kpi.entity;

/**
 * A fee dialog entry's outcome: whether it went through, else its error code.
 */
public class KpiEntry {

    private boolean success;
    private int errorCode;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
