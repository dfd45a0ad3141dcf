package com.zaltatro.android.netmusic.discovery.protocol.category;

import com.zaltatro.android.netmusic.discovery.DiscoveryModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one page of a category's playlists, {status, data: {total, info: [...]}}, into the model:
 * its status and its lists.
 */
public class SpecialListParser {

    /** A reply that is no json leaves the model as it was (status 0, no lists). */
    public static void parse(String json, DiscoveryModel model, int page, int listType) {
        try {
            JSONObject root = new JSONObject(json);
            model.status = root.optInt("status");
            JSONObject data = root.optJSONObject("data");
            JSONArray info = data == null ? null : data.optJSONArray("info");
            for (int i = 0; info != null && i < info.length(); i++) {
                JSONObject item = info.getJSONObject(i);
                DiscoveryModel.DiscoveryEntry entry = new DiscoveryModel.DiscoveryEntry();
                entry.specialId = item.optInt("specialid");
                entry.suid = item.optInt("suid");
                entry.specialName = item.optString("specialname");
                entry.name = entry.specialName;
                entry.imgUrl = item.optString("imgurl");
                entry.imageUrl = entry.imgUrl;
                entry.playCount = item.optLong("playcount");
                entry.globalCollectionId = item.optString("global_collection_id");
                entry.listId = item.optInt("listid");
                entry.collectCount = item.optInt("collectcount");
                model.specialList.add(entry);
            }
        } catch (JSONException e) {
            model.status = 0;
        }
    }
}
