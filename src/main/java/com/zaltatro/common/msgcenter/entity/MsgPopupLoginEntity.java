package com.zaltatro.common.msgcenter.entity;

import org.json.JSONObject;

/** A message that asks the user to sign in again: its type, id and the sign-in times it names. */
public class MsgPopupLoginEntity {

    public int msgtype;
    public long mid;
    public String logintime;
    public long local_logintime;

    public static MsgPopupLoginEntity buildFromJson(String json) {
        MsgPopupLoginEntity e = new MsgPopupLoginEntity();
        try {
            JSONObject o = new JSONObject(json);
            e.msgtype = o.optInt("msgtype");
            e.mid = o.optLong("mid");
            e.logintime = o.optString("logintime");
            e.local_logintime = o.optLong("local_logintime");
        } catch (Exception ignored) {
        }
        return e;
    }
}
