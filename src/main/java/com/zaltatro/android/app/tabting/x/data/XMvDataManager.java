package com.zaltatro.android.app.tabting.x.data;

import com.zaltatro.android.app.fanxing.spv.entity.SpvItem;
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
 * The listen tab's MV list, a page at a time from the server ({"status":1,"has_more":1,"list":[..]}):
 * the items fetched but not yet shown (cached), the last page fetched (saved, shown when the network
 * fails), and whether more pages remain. requestItems blocks: callers run it off the main thread.
 */
public class XMvDataManager {
    static final String URL = "http://tabting.example/v1/xmv/list";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final XMvDataManager INSTANCE = new XMvDataManager();

    private final List<SpvItem> cachedItems = new ArrayList<>();
    private List<SpvItem> savedItems;
    private int page = 1;
    private boolean hasMore = true;
    private int generation;

    public static XMvDataManager getInstance() {
        return INSTANCE;
    }

    /** Back to the first page; the items not shown yet are dropped. */
    public synchronized void reset() {
        cachedItems.clear();
        page = 1;
        hasMore = true;
        generation++;
    }

    /** Drops the items not shown yet and the saved page. */
    public synchronized void clear() {
        cachedItems.clear();
        savedItems = null;
    }

    /** The items fetched but not shown yet, handed over once. */
    public synchronized List<SpvItem> getCachedItems() {
        List<SpvItem> items = new ArrayList<>(cachedItems);
        cachedItems.clear();
        return items;
    }

    public synchronized List<SpvItem> getSavedItems() {
        return savedItems;
    }

    public synchronized boolean canRequest() {
        return hasMore;
    }

    /** Whether the next request starts again at the first page. */
    public synchronized void setFromStart(boolean fromStart) {
        if (fromStart) {
            page = 1;
            hasMore = true;
            generation++;
        }
    }

    /** The next page's items, or null when the request fails. */
    public List<SpvItem> requestItems() {
        int requested;
        int requestedGeneration;
        synchronized (this) {
            requested = page;
            requestedGeneration = generation;
        }
        Request request = new Request.Builder().url(ApiUrls.toServer(URL + "?page=" + requested)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            JSONObject root = new JSONObject(response.body().string());
            if (root.optInt("status") != 1) {
                return null;
            }
            JSONArray list = root.optJSONArray("list");
            List<SpvItem> items = new ArrayList<>();
            for (int i = 0; list != null && i < list.length(); i++) {
                items.add(new SpvItem());
            }
            synchronized (this) {
                if (requestedGeneration != generation) {
                    return items;
                }
                page = requested + 1;
                hasMore = root.optInt("has_more") == 1;
                savedItems = items;
            }
            return items;
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
    }
}
