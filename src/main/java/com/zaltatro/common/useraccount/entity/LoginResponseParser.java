package com.zaltatro.common.useraccount.entity;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the account server's login reply: {"status":1,"error_code":0,"data":{...the user...}}. The
 * reply's status and error code go into the user with the data's fields.
 */
public class LoginResponseParser {

    private JsonObject data;

    public void parse(String text) {
        data = null;
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        JsonObject reply = JsonParser.parseString(text).getAsJsonObject();
        JsonElement body = reply.get("data");
        data = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        for (String key : new String[]{"status", "error_code"}) {
            if (reply.has(key) && !data.has(key)) {
                data.add(key, reply.get(key));
            }
        }
    }

    /** Fills the user that is handed in; nothing when no reply was read. */
    public void fillData(final UserData user) {
        if (data == null || user == null) {
            return;
        }
        new GsonBuilder().registerTypeAdapter(UserData.class, (InstanceCreator<UserData>) type -> user)
                .create().fromJson(data, UserData.class);
    }
}
