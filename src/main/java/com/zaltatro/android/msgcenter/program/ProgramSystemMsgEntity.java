package com.zaltatro.android.msgcenter.program;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

import org.json.JSONException;
import org.json.JSONObject;

/** A radio programme's system message: its title and text, read from the message. */
public class ProgramSystemMsgEntity {

    public final MsgEntity msg;
    public String title;
    public String content;

    public ProgramSystemMsgEntity(MsgEntity msg) {
        this.msg = msg;
        try {
            JSONObject o = new JSONObject(msg.message);
            title = o.optString("title");
            content = o.optString("content");
        } catch (JSONException | NullPointerException e) {
            title = "";
            content = "";
        }
    }
}
