/*
 * Asks for the comment counts of several resources in one GET, with their ids joined into one
 * res_ids parameter, and reads each entry of the answer's data array into a CommentCountInfo. A
 * failed HTTP answer and an unreadable body both come out as an IOException, so callers handle one
 * failure type.
 */
package com.zaltatro.android.netmusic.bills.comment.protocol;

import com.zaltatro.android.netmusic.bills.comment.entity.CommentCountInfo;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the comment server how many comments resources have: {status, data: [{res_id, count}]}. */
public class CommentCountProtocol {
    static final String URL = "https://comment.example/v1/comment/count";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** One count a resource id, in the order asked; throws when the server can't be read. */
    public List<CommentCountInfo> request(String... resourceIds) throws IOException {
        StringBuilder ids = new StringBuilder();
        for (String id : resourceIds) {
            // The comma goes only between ids: "a", "b" gives "a,b"; with no ids the parameter is
            // sent empty.
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder().addQueryParameter("res_ids", ids.toString()).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("comment count: HTTP " + response.code());
            }
            // getJSONArray throws when data is missing or not an array, and the catch below turns
            // that into an IOException.
            JSONArray data = new JSONObject(response.body().string()).getJSONArray("data");
            List<CommentCountInfo> counts = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                CommentCountInfo info = new CommentCountInfo();
                // A missing res_id reads as "" and a missing count as 0.
                info.resourceId = data.getJSONObject(i).optString("res_id");
                info.count = data.getJSONObject(i).optLong("count");
                counts.add(info);
            }
            return counts;
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
