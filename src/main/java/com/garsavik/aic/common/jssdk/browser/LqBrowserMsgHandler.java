/*
 * Extends the JS SDK message handler with browser actions that the host supplies: opening a URL in
 * the system browser, sharing a URL to a friend or to the timeline, and opening a mini program.
 */
package com.garsavik.aic.common.jssdk.browser;

import android.content.Context;

import com.garsavik.aic.common.jssdk.jssdk.handler.LqJsSdkMsgHandler;

public interface LqBrowserMsgHandler extends LqJsSdkMsgHandler {

    // 调用本地浏览器打开URL
    void openUrlOnSystemBrowser(Context context, String url);

    // 调用微信分享URL
    boolean shareUrlToFriend(Context context, String url);

    // 调用微信分享URL到朋友圈
    boolean shareUrlToPyq(Context context, String url);

    // 打开小程序
    void openWxMiniProgram(String originId, int path, String url);

}
