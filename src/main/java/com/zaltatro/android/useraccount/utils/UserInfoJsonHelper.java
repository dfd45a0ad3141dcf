package com.zaltatro.android.useraccount.utils;

import android.content.Context;

import com.zaltatro.common.environment.EnvironmentHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** The signed-in user as the web pages ask for it: {"status":1,"data":{...}}, status 0 when nobody is signed in. */
public class UserInfoJsonHelper {

    /** withToken adds the session token; withVip the VIP and music package end times. */
    public static String getUserInfoJson(Context context, boolean withToken, boolean withVip) {
        JSONObject reply = new JSONObject();
        try {
            boolean login = EnvironmentHelper.isLogin();
            reply.put("status", login ? 1 : 0);
            if (login) {
                JSONObject data = new JSONObject();
                data.put("userid", EnvironmentHelper.getUserId());
                data.put("nickname", EnvironmentHelper.getNickName());
                data.put("vip_type", EnvironmentHelper.isVip() ? 1 : 0);
                data.put("m_type", EnvironmentHelper.isMusicPackage() ? 1 : 0);
                if (withToken) {
                    data.put("token", EnvironmentHelper.getToken());
                }
                if (withVip && EnvironmentHelper.getUserData() != null) {
                    data.put("vip_end_time", EnvironmentHelper.getUserData().getVipEndTime());
                    data.put("m_end_time", EnvironmentHelper.getUserData().getMusicEndTime());
                }
                reply.put("data", data);
            }
        } catch (JSONException e) {
            return "{\"status\":0}";
        }
        return reply.toString();
    }
}
