package com.garsavik.aic.common.jssdk.browser.action;

import com.garsavik.aic.common.jssdk.jssdk.impl.LqJsSdkErrorCode;

/**
 * An answer to a page's request, posted on the event bus for the browser screen that shows the
 * page: the request id, the result code and the result.
 */
public class CallJsAction {
    private String requestId;
    private LqJsSdkErrorCode lqJsSdkErrorCode;
    private Object result;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public LqJsSdkErrorCode getLqJsSdkErrorCode() {
        return lqJsSdkErrorCode;
    }

    public void setLqJsSdkErrorCode(LqJsSdkErrorCode lqJsSdkErrorCode) {
        this.lqJsSdkErrorCode = lqJsSdkErrorCode;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
