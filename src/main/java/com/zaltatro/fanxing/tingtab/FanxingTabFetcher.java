/*
 * Fetches one page of live rooms for the listen tab with a blocking OkHttp call, reads the JSON
 * reply into room entities, and wraps them with the reply's status and a next-page flag. Failures
 * of the call or of parsing are logged and give null.
 */
package com.zaltatro.fanxing.tingtab;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the live service for the listen tab's live rooms of a source, page by page:
 * {"status":0,"data":{"has_next":1,"list":[{"type":1,"roomid":..,"nickname":..,"imgpath":..,"status":..}]}}.
 * It blocks: callers run it off the main thread.
 */
public class FanxingTabFetcher {
    static final String URL = "https://fx.musicapp.example/v1/tingtab/live";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The rooms of the source's page (from 1; 0 asks the first), or null when the request fails. */
    public FanxingTabResponse fetch(long kugouId, int source, int page, boolean refresh) {
        // The base address goes through ApiUrls.toServer before the query is added; page is raised
        // to at least 1, so 0 or -3 both ask for page 1. The URL is built outside the try, so an
        // exception here reaches the caller.
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("kugouid", String.valueOf(kugouId))
                .addQueryParameter("source", String.valueOf(source))
                .addQueryParameter("page", String.valueOf(Math.max(1, page))).build();
        // try-with-resources closes the response whether reading it succeeds or throws.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject root = new JSONObject(response.body().string());
            JSONObject data = root.optJSONObject("data");
            List<KanVideoEntity> items = new ArrayList<>();
            // A missing data object or list gives an empty item list, not a failure.
            JSONArray list = data == null ? null : data.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject entry = list.optJSONObject(i);
                // Entries that are not objects are skipped; absent fields take the opt defaults, 0
                // for numbers and an empty string for text.
                if (entry != null) {
                    KanVideoEntity room = new KanVideoEntity();
                    room.type = entry.optInt("type");
                    room.roomId = entry.optLong("roomid");
                    room.nickName = entry.optString("nickname");
                    room.imgPath = entry.optString("imgpath");
                    room.status = entry.optInt("status");
                    items.add(room);
                }
            }
            // A missing status becomes -1, so it never reads as success (0); hasNext holds only
            // when has_next is exactly 1.
            return new FanxingTabResponse(root.optInt("status", -1), items, data != null && data.optInt("has_next") == 1);
        } catch (Exception e) {
            // Errors from the call, a non-JSON body or other parsing problems all end here.
            KGLog.e(e);
            return null;
        }
    }

    /** The live service's answer: status 0 for success, its rooms and whether another page follows. */
    public static class FanxingTabResponse {
        private final int status;
        private final List<KanVideoEntity> items;
        private final boolean hasNext;

        FanxingTabResponse(int status, List<KanVideoEntity> items, boolean hasNext) {
            this.status = status;
            this.items = items;
            this.hasNext = hasNext;
        }

        public int getStatus() {
            return status;
        }

        public List<KanVideoEntity> getItems() {
            return items;
        }

        public boolean hasNext() {
            return hasNext;
        }
    }
}
