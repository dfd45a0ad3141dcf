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

    /** A shared place: its address, its map picture (a local file and its address) and coordinates, as text. */
    public static class LocationMessage {
        private final JSONObject body;

        public LocationMessage(String json) {
            JSONObject o;
            try {
                o = new JSONObject(json);
            } catch (JSONException e) {
                o = new JSONObject();
            }
            body = o;
        }

        public String getAddress() {
            return body.optString("address");
        }

        public String getImagePath() {
            return body.optString("imagepath");
        }

        public String getImageUrl() {
            return body.optString("imageurl");
        }

        public String getLongitude() {
            return body.optString("longitude");
        }

        public String getLatitude() {
            return body.optString("latitude");
        }
    }
}
