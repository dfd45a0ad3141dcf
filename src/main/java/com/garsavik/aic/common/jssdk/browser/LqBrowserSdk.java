/*
 * Launches the portrait in-app browser. The message handler is registered with
 * LqBrowserMsgHandlerManager, which returns a string key. The URL, that key and the list of
 * allowed JS SDK APIs are then passed to LqPortraitBrowserActivity as intent extras.
 */
package com.garsavik.aic.common.jssdk.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garsavik.aic.common.jssdk.browser.activity.LqPortraitBrowserActivity;
import com.garsavik.aic.common.jssdk.browser.util.LqBrowserMsgHandlerManager;
import com.garsavik.aic.common.jssdk.jssdk.handler.LqJsSdkMsgHandler;

public class LqBrowserSdk {

    public void openPortraitBrowserActivity(
            Activity context, String url, String[] jsSdkApiAllowList, LqBrowserMsgHandler jsSdkMsgHandler) {
        // Only the key goes into the intent, not the handler object, so the handler has to stay
        // reachable through the manager.
        String handlerKey = LqBrowserMsgHandlerManager.getInstance().putLqBrowserMsgHandler(jsSdkMsgHandler);
        Intent intent = new Intent(context, LqPortraitBrowserActivity.class);
        intent.putExtra("lq_browser_url", url);
        intent.putExtra("lq_browser_js_sdk_handler_key", handlerKey);
        intent.putExtra("lq_browser_allow_list_key", jsSdkApiAllowList);

        // The browser is started for result, so the caller's onActivityResult receives request
        // code 1001 when it closes.
        context.startActivityForResult(intent, 1001);
    }

    public void openLandscapeBrowserActivity(
            Context context, String url, String[] jsSdkApiAllowList, LqJsSdkMsgHandler jsSdkMsgHandler) {
        // 待开发
    }
}
