package com.zaltatro.common.msgcenter.core;

import org.json.JSONObject;

/** The business type of a message, from its JSON text ("type"); 0 when it names none. */
public class MsgTypeUtils {

    public static int getBusinessType(String message) {
        if (message == null) {
            return 0;
        }
        try {
            return new JSONObject(message).optInt("type", 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
