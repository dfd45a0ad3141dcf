package com.zaltatro.android.app.video.player.delegate.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Base of the WeChat share targets: the share params become a web page message with its title,
 * description and thumbnail.
 */
public abstract class WechatBaseTemplate extends ShareItemBase {

    public WechatBaseTemplate(Activity activity) {
        super(activity);
    }

    protected WXMediaMessage buildMediaMessage(Bundle params) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = getUrl(params);
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = getTitle(params);
        message.description = getDesc(params);
        message.thumbData = compressToBytes(buildThumbnail(params), true);
        return message;
    }
}
