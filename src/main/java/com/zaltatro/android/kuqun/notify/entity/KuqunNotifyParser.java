/*
 * Turns a message centre entry's JSON body into a notice, falling back to the entry's own group
 * and user ids; groupName stays unset.
 */
package com.zaltatro.android.kuqun.notify.entity;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a group notice from its message: {"groupid":..,"uid":..,"nickname":..,"content":..} (or "alert"). */
public class KuqunNotifyParser {

    /** null when the message is no readable notice. */
    public static KuqunNotifyEntityBase parse(MsgEntity msg) {
        if (msg == null || msg.message == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(msg.message);
            KuqunNotifyEntityBase entity = new KuqunNotifyEntityBase();
            entity.groupId = o.optLong("groupid", msg.groupId);
            entity.userId = o.optLong("uid", msg.uid);
            // A missing nickname stays null, so getNotifyText leaves the name out.
            entity.userName = o.optString("nickname", null);
            // content wins even when empty; alert is read only when content is absent.
            entity.text = o.has("content") ? o.optString("content") : o.optString("alert");
            return entity;
        } catch (JSONException e) {
            return null;
        }
    }
}
