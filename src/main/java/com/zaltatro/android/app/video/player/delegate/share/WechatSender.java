/*
 * Wraps the WeChat open SDK. The constructor creates the API object with the application context
 * and registers the app id. sendToSession (scene 0) and sendToTimeline (scene 1) build a
 * SendMessageToWX request with a transaction string and send it, unless the installed WeChat
 * reports no API support.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.SdkKeyManager;
import com.zaltatro.fanxing.core.common.utils.FxToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatSender {
    public static boolean registered = false;
    private final IWXAPI api;
    private final Context appContext;

    public WechatSender(Activity activity, boolean checkInstall) {
        // The application context is kept instead of the Activity, so this object does not hold
        // the Activity.
        appContext = activity.getApplicationContext();
        String appId = SdkKeyManager.getInstance().getKey(7);
        api = WXAPIFactory.createWXAPI(appContext, appId, false);
        api.registerApp(appId);
    }

    public void sendToSession(WXMediaMessage message) {
        send(0, message);
    }

    public void sendToTimeline(WXMediaMessage message) {
        send(1, message);
    }

    private void send(int scene, WXMediaMessage message) {
        // A reported API level of zero or less is treated as WeChat being unavailable: an error
        // toast is shown and nothing is sent.
        if (api.getWXAppSupportAPI() <= 0) {
            FxToastHelper.showErrorToast(appContext, appContext.getString(R.string.a61));
            return;
        }
        String transaction = buildTransaction(message);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = scene;
        req.transaction = transaction;
        req.message = message;
        api.sendReq(req);
    }

    private String buildTransaction(WXMediaMessage message) {
        String type = null;
        if (message != null && message.mediaObject != null) {
            // The media type only chooses a readable prefix for the transaction. Type 8 maps to an
            // empty prefix.
            switch (message.mediaObject.type()) {
                case 1:
                    type = "text";
                    break;
                case 2:
                    type = "img";
                    break;
                case 3:
                    type = "music";
                    break;
                case 4:
                    type = "video";
                    break;
                case 5:
                    type = "webpage";
                    break;
                case 6:
                    type = "file";
                    break;
                case 7:
                    type = "appdata";
                    break;
                case 8:
                    type = "";
                    break;
            }
        }
        // Example: a webpage object at clock value T gives "webpage" followed by T. A null
        // message, a null media object or an unmapped type gives just T.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type +
                System.currentTimeMillis();
    }
}
