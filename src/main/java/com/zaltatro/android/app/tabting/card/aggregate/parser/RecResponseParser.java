package com.zaltatro.android.app.tabting.card.aggregate.parser;

import com.zaltatro.android.app.tabting.card.aggregate.model.response.NewSongPayload;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.TabResponse;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.TabResponseItem;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the listen tab's aggregate request ({"requests":[...]}) and reads its reply
 * {"status":1,"data":[{"type":"newsong",...},...]}: the new-songs module's item as its payload.
 * It blocks: callers run it off the main thread.
 */
public class RecResponseParser {
    static final String URL = "http://tabting.example/v1/tab/aggregate";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The reply, or null when the request or its reading fails. */
    public TabResponse parse(String requestJson) {
        Request request = new Request.Builder().url(ApiUrls.toServer(URL))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            JSONObject root = new JSONObject(response.body().string());
            TabResponse result = new TabResponse();
            result.status = root.optInt("status");
            result.items = new ArrayList<>();
            JSONArray data = root.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                if (item != null) {
                    result.items.add("newsong".equals(item.optString("type")) ? readNewSongs(item) : readItem(item));
                }
            }
            return result;
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
    }

    private static TabResponseItem readItem(JSONObject item) {
        TabResponseItem result = new TabResponseItem();
        result.type = item.optString("type");
        return result;
    }

    /** {"type":"newsong","timestamp":..,"songList":{"status":1,"songs":[{"songName":..,"hashValue":..}]}} */
    private static NewSongPayload readNewSongs(JSONObject item) {
        NewSongPayload payload = new NewSongPayload();
        payload.type = item.optString("type");
        payload.timestamp = item.optLong("timestamp");
        JSONObject list = item.optJSONObject("songList");
        payload.songList = new SongListResponse();
        payload.songList.setStatus(list == null ? 0 : list.optInt("status"));
        JSONArray songs = list == null ? null : list.optJSONArray("songs");
        java.util.ArrayList<KGSong> read = new java.util.ArrayList<>();
        for (int i = 0; songs != null && i < songs.length(); i++) {
            JSONObject song = songs.optJSONObject(i);
            if (song != null) {
                KGSong kgSong = new KGSong();
                kgSong.setSongName(song.optString("songName"));
                kgSong.setHashValue(song.optString("hashValue"));
                read.add(kgSong);
            }
        }
        payload.songList.setSongs(read);
        return payload;
    }
}
