package com.zaltatro.common.msgcenter.helper;

import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.RelationEvent;
import com.zaltatro.common.userinfo.friend.FriendCache;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the sender and code of chat messages, and tells the chat pages of relation changes. */
public class CommentInputPanel {

    public static String getSenderName(String message) {
        JSONObject o = json(message);
        return o.has("user_name") ? o.optString("user_name") : o.optString("nickname");
    }

    public static int getMsgCode(String message) {
        return json(message).optInt("code");
    }

    public static void sendRelationEvent(RelationEvent event) {
        EventBus.getDefault().post(event);
    }

    /** Someone the user hasn't looked up as a friend. */
    public static boolean isStranger(long uid) {
        return FriendCache.getFriend(String.valueOf(uid), 0) == null;
    }

    /** A stranger's message that still notifies: one the sender marked for strangers. */
    public static boolean isAllowedMsg(MsgEntity msg) {
        return json(msg.message).optInt("stranger_allow") == 1;
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text == null ? "" : text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
