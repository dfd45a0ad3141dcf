/*
 * Joins the group ids into one comma-separated groupids query parameter and GETs the group info
 * endpoint with a new OkHttp client. It parses the reply with org.json into a Result holding the
 * status and the groups. It blocks until the call ends.
 */
package com.zaltatro.common.msgcenter.protocol;

import com.zaltatro.common.msgcenter.entity.GroupInfo;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the group server for groups by id: {"status":1,"data":[{"groupid":..,"name":..}]}. */
public class GroupInfoProtocol {

    static final String URL = "https://group.musicapp.example/v1/group/info";

    public static class Result {
        public int status;
        public List<GroupInfo> groups = new ArrayList<>();
    }

    public static Result request(Set<Long> groupIds) {
        Result result = new Result();
        StringBuilder ids = new StringBuilder();
        for (Long id : groupIds) {
            // Puts no separator before the first id: ids 3 and 7, met in that order, give "3,7".
            // An empty set sends an empty parameter.
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        Request request = new Request.Builder().url(ApiUrls.toServer(URL) + "?groupids=" + ids).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // A non-2xx reply or a missing body returns the default status 0 with an empty
                // list.
                return result;
            }
            JSONObject reply = new JSONObject(response.body().string());
            result.status = reply.optInt("status");
            JSONArray data = reply.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                result.groups.add(new GroupInfo(o.optLong("groupid"), o.optString("name")));
            }
        } catch (Exception e) {
            // A parse error keeps any groups added before it but sets status 0.
            result.status = 0;
        }
        return result;
    }
}
