/*
 * Callback that receives one JavaScript request: its handler name, request id and message.
 */
package com.garsavik.aic.common.jssdk.jssdk.proxy;

public interface LqJsSdkMsgProxy {

    /**
     * on js msg
     */
    void onMsg(String handlerName, String requestId, String requestMsg);

}
