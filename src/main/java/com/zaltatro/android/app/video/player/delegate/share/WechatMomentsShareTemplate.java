/*
 * Shares to the WeChat timeline. It builds a media message from the bundle, puts the description
 * into the title, sends it through a lazily created WechatSender, and posts ShareStatusEvent(2)
 * without waiting for any reply from WeChat.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.app.Activity;
import android.os.Bundle;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.event.ShareStatusEvent;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import de.greenrobot.event.EventBus;

public class WechatMomentsShareTemplate extends WechatBaseTemplate {

    public WechatMomentsShareTemplate(Activity activity) {
        super(activity);
    }

    @Override
    public String getLabel() {
        return activity.getString(R.string.a67);
    }

    @Override
    public int getIconRes() {
        return com.zaltatro.common.R.drawable.comm_share_logo_friend;
    }

    @Override
    public int getShareType() {
        return 4;
    }

    private WechatSender helper = null;

    @Override
    public void share(Bundle param) {
        if (param == null) return;
        if (helper == null) {
            helper = new WechatSender(activity, true);
        }
        WXMediaMessage message = buildMediaMessage(param);
        // The dialog already sets the description to the title for type 4, so the timeline entry
        // carries the dialog title.
        message.title = getDesc(param);
        helper.sendToTimeline(message);
        // This is posted right after the request is handed over. It does not depend on whether
        // WeChat accepted the request.
        EventBus.getDefault().post(new ShareStatusEvent(2));
    }
}
