package com.zaltatro.android.netmusic.mv.protocol;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.netmusic.mv.entity.MvInfo;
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

/** Asks the catalogue for the MV of a song (by its mix song id). It blocks, so callers run it off the main thread. */
public class MvInfoFetcher {

    static final String URL = "http://mvinfo.musicapp.example/v1/song/mv";
    static final String LIST_URL = "http://mvinfo.musicapp.example/v1/mv/list";
    static final String COLLECTION_URL = "http://mvinfo.musicapp.example/v1/mv/collection";

    /** The song's MV, or null when the song has none or the request fails. */
    public MvInfo fetchMvInfo(long mixSongId) {
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("mixsongid", String.valueOf(mixSongId)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            JSONObject data = json.optJSONObject("data");
            if (json.optInt("status") != 1 || data == null) {
                return null;
            }
            MvInfo info = new MvInfo();
            info.hash = data.optString("mvhash");
            return info;
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
    }

    /**
     * The MVs of a list page: those of the tab, or those related to an MV (by its hash) when one is
     * given; null when the request fails.
     */
    public List<MV> fetchMvList(String tab, String mvHash, String source) {
        HttpUrl.Builder url = HttpUrl.parse(ApiUrls.toServer(LIST_URL)).newBuilder();
        if (tab != null) {
            url.addQueryParameter("tab", tab);
        }
        if (mvHash != null) {
            url.addQueryParameter("mvhash", mvHash);
        }
        return requestMvList(url.build(), source);
    }

    /** The MVs of an MV list (by its id, "vid"); null when the request fails. */
    public List<MV> fetchMvCollection(int vid, String source) {
        return requestMvList(HttpUrl.parse(ApiUrls.toServer(COLLECTION_URL)).newBuilder()
                .addQueryParameter("vid", String.valueOf(vid)).build(), source);
    }

    private List<MV> requestMvList(HttpUrl url, String source) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            JSONObject data = json.optJSONObject("data");
            if (json.optInt("status") != 1 || data == null) {
                return null;
            }
            JSONArray info = data.optJSONArray("info");
            List<MV> list = new ArrayList<>();
            for (int i = 0; info != null && i < info.length(); i++) {
                JSONObject item = info.getJSONObject(i);
                MV mv = new MV(source);
                mv.setMvHash(item.optString("mvhash"));
                mv.setMvName(item.optString("mvname"));
                mv.setSingerName(item.optString("singername"));
                list.add(mv);
            }
            return list;
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
    }
}
