package com.zaltatro.android.useraccount.vippage;

import com.zaltatro.common.environment.EnvironmentHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** The VIP state that the VIP web pages read: whether the user is a VIP, of which type and until when. */
public class VipPageHelper {

    /** The user's VIP info as JSON; {@code refresh} asks for it from the server first (not needed: the account holds it). */
    public static String getVipInfo(boolean refresh) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", EnvironmentHelper.isLogin() ? 1 : 0);
            json.put("userid", EnvironmentHelper.getUserId());
            json.put("isVip", EnvironmentHelper.isVip() ? 1 : 0);
            json.put("vipType", EnvironmentHelper.getVipType());
            json.put("mVipType", EnvironmentHelper.getMVipType());
            json.put("vipLevel", EnvironmentHelper.getVipLevel());
            json.put("vipEndTime", EnvironmentHelper.getVipEndTime());
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }

    /** {"status":1,"isVip":0|1}. */
    public static String getStatus(boolean refresh) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", 1);
            json.put("isVip", EnvironmentHelper.isVip() ? 1 : 0);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }
}
