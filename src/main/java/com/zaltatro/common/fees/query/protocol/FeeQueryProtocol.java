/*
 * Builds a JSON POST from the songs, sends it synchronously over one shared OkHttp client, and
 * parses the data array into FeeResourceInfo in reply order. Before asking, it tries a static
 * cache that answers only when every song has an entry. After asking, each answer is stored under
 * the key of the song at the same index. The cache is shared by all instances, and nothing in this
 * class removes entries.
 */
package com.zaltatro.common.fees.query.protocol;

import com.zaltatro.common.fees.query.entity.FeeQueryResult;
import com.zaltatro.common.fees.query.entity.FeeRequestInfo;
import com.zaltatro.common.fees.query.entity.FeeResource;
import com.zaltatro.common.fees.query.entity.FeeResourceInfo;
import com.zaltatro.common.musicfees.mediastore.entity.QueryOptions;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the fee server what rights the user has on a list of songs for an action ("play",
 * "download"): {status, data: [{hash, charge, privilege, trans_param, fail_process}]}, in the order
 * asked. Answers are kept by song and action; a query whose options forbid the cache always asks.
 */
public class FeeQueryProtocol {
    static final String URL = "https://media.store.example/v1/fee/query";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * The key is the action and the song's hash key joined by a slash, e.g. "play/k1"; a
     * concurrent map, so queries on different threads can share it.
     */
    private static final Map<String, FeeResourceInfo> CACHE = new ConcurrentHashMap<>();

    /** Null when the server can't be reached or answers with a failure. */
    public FeeQueryResult query(FeeRequestInfo requestInfo, String behavior, int pageId, List<FeeResource> resources, int option, QueryOptions options) {
        if (resources == null || resources.isEmpty()) {
            // Nothing asked: success with an empty list, and no request is made.
            return new FeeQueryResult(1, null);
        }
        // Null options count as cache allowed.
        if (options == null || options.isCacheEnabled()) {
            List<FeeResourceInfo> cached = new ArrayList<>();
            for (FeeResource resource : resources) {
                FeeResourceInfo info = CACHE.get(behavior + "/" + resource.getHashKey());
                if (info == null) {
                    // The first miss ends the walk and the whole list is then fetched, not just
                    // the missing songs; e.g. three songs with two cached still send three.
                    break;
                }
                cached.add(info);
            }
            if (cached.size() == resources.size()) {
                // All hits: status 1 with no request made.
                return new FeeQueryResult(1, cached);
            }
        }
        try {
            JSONArray items = new JSONArray();
            for (FeeResource resource : resources) {
                items.put(new JSONObject().put("hash", resource.getHash()).put("bitrate", resource.getBitrateText())
                        .put("type", resource.getType()).put("audio_id", resource.getAudioId()).put("mixsongid", resource.getMixId()));
            }
            // Without request info the body carries an empty source and type audio; null options
            // ask for detail.
            JSONObject body = new JSONObject().put("behavior", behavior).put("page_id", pageId).put("option", option)
                    .put("source", requestInfo == null ? "" : requestInfo.sourceName)
                    .put("type", requestInfo == null ? "audio" : requestInfo.type)
                    .put("detail", options == null || options.isDetailEnabled()).put("resource", items);
            Request request = new Request.Builder().url(ApiUrls.toServer(URL))
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    // A reply outside 2xx or with no body gives null, not a result with a failing
                    // status.
                    return null;
                }
                JSONObject root = new JSONObject(response.body().string());
                JSONArray data = root.optJSONArray("data");
                List<FeeResourceInfo> infos = new ArrayList<>();
                // A missing data array gives an empty list with the server's status.
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    FeeResourceInfo info = new FeeResourceInfo(item.optString("hash"), item.optInt("charge"),
                            item.optInt("privilege"), item.optString("trans_param", null), item.optInt("fail_process"));
                    infos.add(info);
                    // Answers are matched to songs by position; answers beyond the number of songs
                    // are returned but not cached.
                    if (i < resources.size()) {
                        CACHE.put(behavior + "/" + resources.get(i).getHashKey(), info);
                    }
                }
                // A missing status reads as 0.
                return new FeeQueryResult(root.optInt("status"), infos);
            }
        } catch (Exception e) {
            // Network, parse and JSON errors alike give null.
            return null;
        }
    }
}
