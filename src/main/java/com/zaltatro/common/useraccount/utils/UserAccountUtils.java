package com.zaltatro.common.useraccount.utils;

import android.content.Context;

import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.Md5Utils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Helpers of the account requests: their JSON bodies, the signing key and the client version.
 */
public final class UserAccountUtils {

    private UserAccountUtils() {
    }

    /** The parameters as one JSON object's text. */
    public static String toJson(Map<String, ?> params) {
        return new JSONObject(params).toString();
    }

    /** The request's key: the MD5 of app id, sign key, client version and client time, joined. */
    public static String buildKey(Object appId, String signKey, Object clientVersion, String clientTime) {
        return Md5Utils.md5(String.valueOf(appId) + signKey + clientVersion + clientTime);
    }

    /** The user name as the login sends it: its UTF-8 bytes in Base64. */
    public static String encodeUsername(String username) {
        return username == null ? "" : android.util.Base64.encodeToString(
                username.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    public static int getClientVersion(Context context) {
        return DisplayUtils.getVersionCode(context);
    }

    /** The account's state as the download page keeps it: 1 signed in, 0 not. */
    public static int getAccountState(Context context) {
        return com.zaltatro.common.environment.EnvironmentHelper.isLogin() ? 1 : 0;
    }
}
