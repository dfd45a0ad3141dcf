package com.zaltatro.common.wallet.charge.entity;

/**
 * The wallet server's answer to a charge: status 1 when it went through, else an error code (31401: the
 * balance is too low).
 */
public class ChargeResult {

    private int status;
    private int errorCode;

    public ChargeResult(int status, int errorCode) {
        this.status = status;
        this.errorCode = errorCode;
    }

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
