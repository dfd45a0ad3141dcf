/*
 * Builds one GET request from the keyword, page, fixed page size and filter, runs it synchronously
 * with OkHttp, and turns the JSON answer into a SearchPageResult of MV objects, each tagged with
 * the caller's source. A status other than 1, a parse error or a network failure each returns a
 * result marked unsuccessful, with no items and a total of 0, so callers check success before
 * reading items.
 */
package com.zaltatro.android.netmusic.search.protocol;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.netmusic.search.entity.SearchPageResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Searches the catalogue's MVs by a keyword, a page of 20 at a time, under a filter (category
 * index and tag): {status, data: {total, info: [{mvid, mvhash, mvname, singername, imgurl, duration}]}}.
 * It blocks, so callers run it off the main thread. A failed request gives a result that is not successful.
 */
public class SearchRequestFactory {
    static final String URL = "http://songsearch.example/v1/search/mv";
    /**
     * Every request asks for this many items per page, sent as pagesize.
     */
    static final int PAGE_SIZE = 20;

    public static SearchPageResult requestMvList(String keyword, int page, String source, int category, String tag) {
        // Taken before the request, so the time in the result marks when the search was asked,
        // failed results included.
        long time = System.currentTimeMillis();
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("keyword", keyword)
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(PAGE_SIZE))
                .addQueryParameter("category", String.valueOf(category))
                .addQueryParameter("tag", tag)
                .build();
        // try-with-resources closes the response on every path, including the early return for a
        // bad status.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // optInt gives 0 for a missing status, so an answer without one counts as a failure.
            if (json.optInt("status") != 1) {
                return new SearchPageResult(false, null, 0, time);
            }
            JSONObject data = json.getJSONObject("data");
            // A missing info array still gives a successful result with no items; the loop's null
            // check covers that case.
            JSONArray info = data.optJSONArray("info");
            ArrayList<MV> items = new ArrayList<>();
            for (int i = 0; info != null && i < info.length(); i++) {
                JSONObject item = info.getJSONObject(i);
                MV mv = new MV(source);
                mv.setMvId(item.optLong("mvid"));
                mv.setMvHash(item.optString("mvhash"));
                // Each value is set under both the MV-specific and the general field names, so
                // code reading either finds it.
                mv.setHash(item.optString("mvhash"));
                mv.setMvName(item.optString("mvname"));
                mv.setName(item.optString("mvname"));
                mv.setSinger(item.optString("singername"));
                mv.setSingerName(item.optString("singername"));
                mv.setImgUrl(item.optString("imgurl"));
                mv.setDuration(item.optLong("duration"));
                items.add(mv);
            }
            // total is the server's count of all matches, not this page's size; optInt makes it 0
            // when it is absent.
            return new SearchPageResult(true, items, data.optInt("total"), time);
        } catch (Exception e) {
            // Errors from the call or the parsing, such as an empty body or malformed JSON, are
            // logged and reach the caller as a failed result instead of an exception.
            KGLog.e(e);
            return new SearchPageResult(false, null, 0, time);
        }
    }
}
