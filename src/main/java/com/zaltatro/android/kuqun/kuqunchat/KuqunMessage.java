package com.zaltatro.android.kuqun.kuqunchat;

import org.json.JSONException;
import org.json.JSONObject;

/** Group chat messages. */
public class KuqunMessage {

    /** A group message that names (echoes) the user: its text and its sender. */
    public static class EchoMessage {
        public final String json;
        public final long senderId;
        public final String text;

        public EchoMessage(String json) {
            this.json = json;
            JSONObject o;
            try {
                o = new JSONObject(json);
            } catch (JSONException e) {
                o = new JSONObject();
            }
            senderId = o.optLong("uid");
            text = o.optString("content");
        }
    }
}
