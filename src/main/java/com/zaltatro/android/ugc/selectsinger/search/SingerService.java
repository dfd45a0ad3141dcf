package com.zaltatro.android.ugc.selectsinger.search;

import com.google.gson.Gson;
import com.zaltatro.android.ugc.selectsinger.entity.SingerInfo;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The singer service of the UGC upload pages: finds singers by a keyword
 * ({status, data: {info: [{singername}]}}) and lists the singers to pick from
 * ({status, data: {info: [{name}]}}). It blocks, so callers run it off the main thread.
 */
public class SingerService {
    static final String SEARCH_URL = "http://singerservice.example/v1/search/singer";
    static final String LIST_URL = "http://singerservice.example/v1/singer/list";

    /** A search's answer: status 1 is a success; searchIndex is the caller's number for the search. */
    public static class SearchResult {
        public int status;
        public ArrayList<SingerItem> singers = new ArrayList<SingerItem>();
        public int searchIndex;
    }

    public SearchResult search(String keyword) {
        SearchResult result = new SearchResult();
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(SEARCH_URL)).newBuilder()
                .addQueryParameter("keyword", keyword).build();
        try {
            JSONObject json = get(url);
            result.status = json.optInt("status");
            JSONObject data = json.optJSONObject("data");
            JSONArray info = data == null ? null : data.optJSONArray("info");
            for (int i = 0; info != null && i < info.length(); i++) {
                result.singers.add(new SingerItem(info.getJSONObject(i).optString("singername")));
            }
        } catch (Exception e) {
            KGLog.e(e);
            result.status = 0;
        }
        return result;
    }

    /** The singers to pick from, or an empty list when the request fails. */
    public ArrayList<SingerInfo> listSingers() {
        ArrayList<SingerInfo> singers = new ArrayList<SingerInfo>();
        try {
            JSONObject json = get(HttpUrl.parse(ApiUrls.toServer(LIST_URL)));
            JSONArray info = json.optInt("status") == 1 ? json.getJSONObject("data").optJSONArray("info") : null;
            for (int i = 0; info != null && i < info.length(); i++) {
                singers.add(new Gson().fromJson(info.getJSONObject(i).toString(), SingerInfo.class));
            }
        } catch (Exception e) {
            KGLog.e(e);
        }
        return singers;
    }

    private static JSONObject get(HttpUrl url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
