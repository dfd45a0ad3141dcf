/*
 * Stand-in for an ad SDK (com.qq.e), which no registry serves; ads are not rebuilt here. Every
 * load answers its listener with onNoAD: no ad is available.
 */
package com.qq.e.comm.util;

public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
