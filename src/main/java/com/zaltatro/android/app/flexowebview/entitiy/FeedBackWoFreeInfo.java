package com.zaltatro.android.app.flexowebview.entitiy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The carrier free-data state that a web page reads (woFreeInfo) or sends (openWoFree): phone,
 * SIM, token, status, free data used today and this month; a to e are the king card's phone,
 * token, status, day and month usage.
 */
public class FeedBackWoFreeInfo {

    public String phoneNum = "";
    public String simno = "";
    public String token = "";
    public int status;
    public long day;
    public long month;
    public String unitry3days = "";
    public String oldunitry3days = "";
    public String from = "";
    public String a = "";
    public String b = "";
    public int c;
    public long d;
    public long e;

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("phoneNum", phoneNum).put("simno", simno).put("token", token).put("status", status)
                    .put("day", day).put("month", month).put("unitry3days", unitry3days)
                    .put("oldunitry3days", oldunitry3days).put("a", a).put("b", b).put("c", c).put("d", d).put("e", e);
        } catch (JSONException ex) {
            return "{}";
        }
        return json.toString();
    }

    public static FeedBackWoFreeInfo fromJsonString(String text) {
        FeedBackWoFreeInfo info = new FeedBackWoFreeInfo();
        try {
            JSONObject json = new JSONObject(text);
            info.phoneNum = json.optString("phoneNum");
            info.simno = json.optString("simno");
            info.token = json.optString("token");
            info.status = json.optInt("status");
            info.from = json.optString("from");
            info.a = json.optString("a");
            info.b = json.optString("b");
        } catch (JSONException | NullPointerException ex) {
            // not JSON: the defaults
        }
        return info;
    }
}
