package com.zaltatro.android.notify;

import android.app.Activity;
import android.text.TextUtils;

import com.zaltatro.android.x5.X5WebLauncher;
import com.zaltatro.common.msgcenter.entity.MsgSystemEntity;

/** A system message of jump type 20: its page (jumpUrl, else linkUrl) opens in the web page. */
public class NotifyJumpHandler {

    public static void handle(Activity activity, MsgSystemEntity msg) {
        if (msg == null) {
            return;
        }
        String url = !TextUtils.isEmpty(msg.jumpUrl) ? msg.jumpUrl : msg.linkUrl;
        if (!TextUtils.isEmpty(url)) {
            X5WebLauncher.open(activity, msg.getRealTitle(), url, 0);
        }
    }
}
