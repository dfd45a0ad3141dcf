package com.zaltatro.android.netmusic.discovery.protocol;

import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the catalogue for playlists recommended to the user, of one kind (the constructor's type).
 * A failed request gives a response whose status is not 1 and whose list is empty.
 */
public class DiscoveryRecRequest {

    static final String URL = "https://pubsongs.example/v1/special/recommend";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final int type;

    public DiscoveryRecRequest(int type) {
        this.type = type;
    }

    /** Up to count playlists, asked for pageSize at a time. */
    public DiscoveryRecResponse request(int pageSize, int count) {
        DiscoveryRecResponse result = new DiscoveryRecResponse();
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("type", String.valueOf(type))
                .addQueryParameter("pagesize", String.valueOf(pageSize))
                .build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return result;
            }
            JSONObject root = new JSONObject(response.body().string());
            JSONObject data = root.optJSONObject("data");
            JSONArray list = data == null ? null : data.optJSONArray("list");
            for (int i = 0; list != null && i < list.length() && result.items.size() < count; i++) {
                result.items.add(DiscoveryRecItem.fromJson(list.getJSONObject(i)));
            }
            result.status = root.optInt("status");
        } catch (IOException | JSONException e) {
            result.status = 0;
            result.items.clear();
        }
        return result;
    }

    public static class DiscoveryRecResponse {
        public int status;
        public List<DiscoveryRecItem> items = new ArrayList<>();
    }

    /** One recommended playlist. */
    public static class DiscoveryRecItem {
        public int specialId;
        public String globalCollectionId;
        public String name;
        public String imageUrl;
        public long playCount;

        static DiscoveryRecItem fromJson(JSONObject json) {
            DiscoveryRecItem item = new DiscoveryRecItem();
            item.specialId = json.optInt("specialid");
            item.globalCollectionId = json.optString("global_collection_id");
            item.name = json.optString("specialname");
            item.imageUrl = json.optString("imgurl");
            item.playCount = json.optLong("play_count");
            return item;
        }

        /** The item as the server gives it, so that a cached copy reads back the same. */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("specialid", specialId);
                json.put("global_collection_id", globalCollectionId);
                json.put("specialname", name);
                json.put("imgurl", imageUrl);
                json.put("play_count", playCount);
            } catch (JSONException e) {
                // only thrown for non-finite numbers, which these fields never hold
            }
            return json;
        }
    }
}
