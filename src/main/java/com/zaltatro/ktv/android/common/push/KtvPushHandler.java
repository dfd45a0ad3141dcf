package com.zaltatro.ktv.android.common.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

/** Opens a karaoke push message's page: its url (the message's "url" field) in the app's web page. */
public class KtvPushHandler {

    public static void handle(Activity activity, MsgEntity msg) {
        if (activity == null || msg == null) {
            return;
        }
        String url = null;
        try {
            url = new org.json.JSONObject(String.valueOf(msg.message)).optString("url", null);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, com.zaltatro.android.app.flexowebview.KGFlexoWebActivity.class);
        intent.putExtra("web_url", url);
        activity.startActivity(intent);
    }
}
