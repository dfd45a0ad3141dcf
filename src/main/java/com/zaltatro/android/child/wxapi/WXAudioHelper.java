package com.zaltatro.android.child.wxapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltatro.common.utils.AppKeyManager;

/**
 * Shares to WeChat friends or Moments through the WeChat SDK, registered under the WeChat app id
 * (key 7). WeChat reports the result to WXEntryActivity, which hands it to the callback set there.
 */
public class WXAudioHelper {

    private final Context context;
    private final IWXAPI api;

    public WXAudioHelper(Context context) {
        this.context = context.getApplicationContext();
        String appId = AppKeyManager.getInstance().getKey(7);
        api = WXAPIFactory.createWXAPI(this.context, appId, true);
        api.registerApp(appId);
    }

    public boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    public boolean isTimelineSupported() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    /** Shares a local file; type 8 (an emoji message) sends the file as is, any other a link to it. */
    public void share(String path, Activity activity, String title, String description, int type, boolean timeline) {
        WXMediaMessage message = new WXMediaMessage(type == WXMediaMessage.IMediaObject.TYPE_EMOJI
                ? new WXEmojiObject(path) : new WXWebpageObject(path));
        message.title = title;
        message.description = description;
        send(message, null, "share", timeline);
    }

    /** A saved image (its path or content uri); size is its width and height. */
    public void shareImage(String imagePath, Activity activity, int[] size, boolean timeline) {
        WXImageObject image = new WXImageObject();
        image.imagePath = imagePath;
        send(new WXMediaMessage(image), null, "img", timeline);
    }

    public void shareWebPage(Activity activity, boolean timeline, String title, String description,
                             String imageUrl, String pageUrl) {
        shareWebpage(activity, "webpage", timeline, title, description, imageUrl, pageUrl, true);
    }

    /** A link with its title, text and, when withThumb, the image at imageUrl as the thumbnail. */
    public void shareWebpage(Activity activity, String transaction, boolean timeline, String title,
                             String description, String imageUrl, String pageUrl, boolean withThumb) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(pageUrl));
        message.title = title;
        message.description = description;
        send(message, withThumb ? imageUrl : null, transaction, timeline);
    }

    /** The thumbnail is fetched off the main thread; a share without one still goes out. */
    private void send(final WXMediaMessage message, final String thumbUrl, final String transaction,
                      final boolean timeline) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(thumbUrl)) {
                    try {
                        Bitmap thumb = Glide.with(context).load(thumbUrl).asBitmap().into(120, 120).get();
                        message.setThumbImage(thumb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = transaction + System.currentTimeMillis();
                req.message = message;
                req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }).start();
    }
}
