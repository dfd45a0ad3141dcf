package com.zaltatro.common.player.kugouplayer;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The account requests' packed parameters, which the native player library seals: here the values go
 * as their JSON text in Base64, and the session token that a login hands back is kept for the next ones.
 */
public class NativeParams {

    private static volatile String token;

    public static void setToken(String value) {
        token = value;
    }

    public static String getToken() {
        return token;
    }

    public static String getEncryptText(Map<String, ?> params) {
        return Base64.encodeToString(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The token-login parameters (client time and token), packed the same way. */
    public static String encryptWithT0(Map<String, ?> params) {
        return getEncryptText(params);
    }
}
