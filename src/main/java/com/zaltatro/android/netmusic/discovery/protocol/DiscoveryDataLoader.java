/*
 * Fetches a tag's child tags with a blocking GET and turns the reply's data.info array into
 * DiscoveryData categories, each holding the CategoryItems of its children array. Parsing fills
 * the result in place, and any IOException or JSONException resets it to status 0 with no
 * categories, so callers get either the whole parse or none of it. A reply that is not 2xx returns
 * the freshly made result.
 */
package com.zaltatro.android.netmusic.discovery.protocol;

import android.content.Context;

import com.zaltatro.android.netmusic.discovery.DiscoveryData;
import com.zaltatro.android.netmusic.discovery.DiscoveryData.DiscoveryCategory;
import com.zaltatro.android.netmusic.discovery.DiscoveryData.DiscoveryCategory.CategoryItem;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the catalogue for the child tags of a tag, by category; a tag page shows one tab for each.
 * A failed request gives data whose status is not 1.
 */
public class DiscoveryDataLoader {

    static final String URL = "https://pubsongs.example/v1/tag/child_list";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;

    public DiscoveryDataLoader(Context context) {
        this.context = context;
    }

    /** Blocks; call it off the main thread. */
    public DiscoveryData load(int tagId) {
        DiscoveryData result = new DiscoveryData();
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("tagid", String.valueOf(tagId)).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return result;
            }
            JSONObject root = new JSONObject(response.body().string());
            JSONArray categories = root.optJSONObject("data") == null ? null
                    : root.optJSONObject("data").optJSONArray("info");
            // A missing data object or info array ends the loop at once, giving no categories but
            // still reading status.
            for (int i = 0; categories != null && i < categories.length(); i++) {
                // getJSONObject throws when an element is not an object, which sends control to
                // the catch and empties everything parsed so far.
                JSONObject json = categories.getJSONObject(i);
                DiscoveryCategory category = new DiscoveryCategory();
                category.id = json.optInt("id");
                category.name = json.optString("name");
                category.imageUrl = json.optString("imgurl");
                JSONArray children = json.optJSONArray("children");
                for (int j = 0; children != null && j < children.length(); j++) {
                    // Each item gets the category's id as its parent, so every item carries which
                    // category it came under.
                    category.items.add(item(children.getJSONObject(j), category.id));
                }
                result.categories.add(category);
            }
            // Status is read after the loop, so a parse that throws never leaves the server's
            // status behind.
            result.status = root.optInt("status");
        } catch (IOException | JSONException e) {
            result.status = 0;
            result.categories.clear();
        }
        return result;
    }

    /**
     * Copies one child's fields; absent ints read 0 and absent strings read empty, e.g. a child
     * without album_tag gets albumTag 0.
     */
    private static CategoryItem item(JSONObject json, int parentId) {
        CategoryItem item = new CategoryItem();
        item.id = json.optInt("id");
        item.name = json.optString("name");
        item.parentId = parentId;
        item.imageUrl = json.optString("imgurl");
        item.songTag = json.optInt("song_tag");
        item.specialTag = json.optInt("special_tag");
        item.albumTag = json.optInt("album_tag");
        return item;
    }
}
