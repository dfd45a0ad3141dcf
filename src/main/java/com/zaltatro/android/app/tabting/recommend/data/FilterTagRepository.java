package com.zaltatro.android.app.tabting.recommend.data;

import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.dialog8.TagFilterItem;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The tags the new songs tab filters by: fetched from the server ({"status":1,"data":[{"id","name"}]})
 * and kept for the next start without network. It blocks: callers run it off the main thread.
 */
public class FilterTagRepository {
    static final String URL = "http://tabting.example/v1/newsong/tags";
    private static final String CACHE_KEY = "rec_filter_tags";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The server's tags (kept as the cache too), or the cached ones when the request fails. */
    public List<TagFilterItem> getRemoteTags() {
        Request request = new Request.Builder().url(ApiUrls.toServer(URL)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            String body = response.body().string();
            JSONObject root = new JSONObject(body);
            if (root.optInt("status") != 1) {
                return getCachedTags();
            }
            JSONArray data = root.optJSONArray("data");
            prefs().edit().putString(CACHE_KEY, data == null ? "[]" : data.toString()).apply();
            return read(data);
        } catch (Exception e) {
            KGLog.e(e);
            return getCachedTags();
        }
    }

    public List<TagFilterItem> getCachedTags() {
        try {
            return read(new JSONArray(prefs().getString(CACHE_KEY, "[]")));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private static List<TagFilterItem> read(JSONArray data) {
        List<TagFilterItem> tags = new ArrayList<>();
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject tag = data.optJSONObject(i);
            if (tag != null) {
                tags.add(new TagFilterItem(tag.optString("id"), tag.optString("name")));
            }
        }
        return tags;
    }

    private static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("kg_settings", 0);
    }
}
