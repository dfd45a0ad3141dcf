package com.zaltatro.common.push.protocol;

import org.json.JSONObject;

/**
 * The push server's reply to a device's registration.
 */
public class RegisterResult {

    public int status;
    public String error;

    /** The result of a reply's text; status stays 0 when it is not JSON. */
    public static RegisterResult parse(String text) {
        RegisterResult result = new RegisterResult();
        try {
            JSONObject json = new JSONObject(text);
            result.status = json.optInt("status");
            result.error = json.optString("error");
        } catch (Exception e) {
            result.error = String.valueOf(e.getMessage());
        }
        return result;
    }
}
