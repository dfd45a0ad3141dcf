/*
 * Reports one outcome as an error code, the request id it answers, and any result data.
 */
package com.garsavik.aic.common.jssdk.jssdk.callback;

import com.garsavik.aic.common.jssdk.jssdk.impl.LqJsSdkErrorCode;

public interface LqJsSdkCallback {

    void onResponse(LqJsSdkErrorCode errorCode, String requestId, Object data);
}
