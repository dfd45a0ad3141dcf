/*
 * Result codes passed with every reply, each pairing a number with a message: 0 for success, -1
 * for an unknown error, 9900xx for specific refusals.
 */
package com.garsavik.aic.common.jssdk.jssdk.impl;

public enum LqJsSdkErrorCode {

    SUCCESS(0L, "success"),
    ERROR(-1L, "未知错误"),
    NOT_ALLOW(990001L, "无权限调用Api"),
    NO_USER(990002L, "未登录"),
    INVALID_DEEP_LINK(990003L, "无效的路由"),
    INVALID_ZHIFU_TYPE(990004L, "无效的支付类型"),
    INVALID_VERSION_CODE(990005L, "无效的js-sdk版本号"),
    INVALID_HANDLER_NAME(990006L, "无效的交互名称")
            ;

    private long errorCode;
    private String errorMsg;

    LqJsSdkErrorCode(long errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Enum constants are singletons, so the new message replaces the text for every later use of
     * that constant; returning this allows inline use such as ERROR.setErrorMsg(msg).
     */
    public LqJsSdkErrorCode setErrorMsg(String msg) {
        this.errorMsg = msg;
        return this;
    }
}
