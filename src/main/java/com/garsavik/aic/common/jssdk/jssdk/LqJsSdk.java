/*
 * Public contract of the JS SDK: it takes whitelisted hosts, answers validation checks overall and
 * per request id, holds a swappable message handler, exposes its callback and is released by
 * destroy.
 */
package com.garsavik.aic.common.jssdk.jssdk;

import com.garsavik.aic.common.jssdk.jssdk.callback.LqJsSdkCallback;
import com.garsavik.aic.common.jssdk.jssdk.handler.LqJsSdkMsgHandler;

public interface LqJsSdk {

    void destroy();

    /**
     * 添加白名单地址。
     */
    void addWhitHost(String... args);

    boolean validated();

    boolean validatedRequestId(String requestId);

    void setLqJsSdkMsgHandler(LqJsSdkMsgHandler lqJsSdkMsgHandler);

    LqJsSdkMsgHandler getLqJsSdkMsgHandler();

    LqJsSdkCallback getLqJsSdkCallback();
}
