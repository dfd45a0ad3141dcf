package com.zaltatro.android.app.msgchat.revenuechat.entity;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

import org.json.JSONException;
import org.json.JSONObject;

/** A message from a singer's chat: {@link #singerName} is the singer's name, as the notification's title shows it. */
public class RevenueChatMsgEntity {

    public final MsgEntity msg;
    /** The singer's name ("nickname", else "title"). */
    public String singerName;

    public RevenueChatMsgEntity(MsgEntity msg) {
        this.msg = msg;
        try {
            JSONObject o = new JSONObject(msg.message);
            singerName = o.has("nickname") ? o.optString("nickname") : o.optString("title");
        } catch (JSONException | NullPointerException e) {
            singerName = null;
        }
    }
}
