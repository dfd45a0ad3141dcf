package com.zaltatro.android.app.flexowebview.entitiy;

import org.json.JSONException;
import org.json.JSONObject;

/** The second carrier's free-data state that a web page reads or sends: phone, SIM, status, data used today and this month. */
public class FeedBackChianNetFreeInfo {

    public String phoneNum = "";
    public String simno = "";
    public int status;
    public long day;
    public long month;

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("phoneNum", phoneNum).put("simno", simno).put("status", status).put("day", day).put("month", month);
        } catch (JSONException ex) {
            return "{}";
        }
        return json.toString();
    }

    public static FeedBackChianNetFreeInfo fromJsonString(String text) {
        FeedBackChianNetFreeInfo info = new FeedBackChianNetFreeInfo();
        try {
            JSONObject json = new JSONObject(text);
            info.phoneNum = json.optString("phoneNum");
            info.simno = json.optString("simno");
            info.status = json.optInt("status");
        } catch (JSONException | NullPointerException ex) {
            // not JSON: the defaults
        }
        return info;
    }
}
