/*
 * Fetches one page of a user's works over HTTP and parses the answer into a UserCenterOpusResult.
 * request builds the query and runs the call synchronously, then hands the body to parse, which
 * fills the result passed in; both leave status 0 on failure.
 */
package com.zaltatro.common.userCenter.protocol;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.userCenter.UserCenterOpusResult;
import com.zaltatro.fanxing.entity.OpusInfo;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A page of a user's works from the user centre's server:
 * {"status":1,"data":{"total":n,"list":[opus...]}}. Runs on the calling thread.
 */
public class UserCenterOpusProtocol {
    static final String URL = "https://usercenter.musicapp.example/v1/opus/list";

    /** Fills result from the answer; an answer that can't be read leaves status 0. */
    public static void parse(UserCenterOpusResult result, String json) {
        try {
            // A body that is not a JSON object ends in the catch, leaving status 0 and rawJson
            // unset.
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            // A missing or non-object data leaves total at 0 and the list empty, while status can
            // still be read as 1.
            JsonObject data = root.has("data") && root.get("data").isJsonObject() ? root.getAsJsonObject("data") : null;
            if (data != null) {
                result.setTotal(data.has("total") ? data.get("total").getAsInt() : 0);
                JsonArray list = data.has("list") && data.get("list").isJsonArray() ? data.getAsJsonArray("list") : new JsonArray();
                for (JsonElement item : list) {
                    JsonObject o = item.getAsJsonObject();
                    OpusInfo opus = new OpusInfo();
                    opus.id = text(o, "id");
                    opus.title = text(o, "title");
                    opus.gif = text(o, "gif");
                    opus.play_url = text(o, "play_url");
                    // Example: {"id":7,"views":5} gives id "7", title null, views 5 and likes 0.
                    opus.views = o.has("views") ? o.get("views").getAsInt() : 0;
                    opus.likes = o.has("likes") ? o.get("likes").getAsInt() : 0;
                    result.getOpusList().add(opus);
                }
            }
            // status and rawJson are set only after the whole list has parsed; a failure part way
            // keeps the opus entries already added but sets status to 0.
            result.setStatus(root.has("status") ? root.get("status").getAsInt() : 0);
            result.rawJson = json;
        } catch (RuntimeException e) {
            result.setStatus(0);
        }
    }

    private static String text(JsonObject o, String name) {
        // Absent keys and JSON null both give null; numbers come back as their text.
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** The page; a result with status 0 when the server can't be reached. */
    public static UserCenterOpusResult request(long userId, int page, int pageSize) {
        UserCenterOpusResult result = new UserCenterOpusResult();
        HttpUrl base = HttpUrl.parse(ApiUrls.toServer(URL));
        // If the URL can't be parsed, no call is made and the fresh result's status is already 0.
        if (base == null) {
            return result;
        }
        HttpUrl url = base.newBuilder().addQueryParameter("userid", String.valueOf(userId))
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(pageSize)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            parse(result, response.body() == null ? "" : response.body().string());
        } catch (Exception e) {
            result.setStatus(0);
        }
        return result;
    }
}
