package com.zaltatro.framework.mymusic.cloud.protocol;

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
 * Asks the cloud for a page of a playlist's songs (a user's list or album by its id and type). It
 * blocks, so callers run it off the main thread. The cloud answers status 144 with the songs, 30203
 * for a list that was deleted.
 */
public class PlaylistSongsProtocol {

    static final String URL = "http://cloudlist.example/v1/playlist/songs";
    static final int PAGE_SIZE = 100;

    /** The page; a failed request gives a result with status 0 and no songs. */
    public static PlaylistSongsResult request(long userId, long listId, int listType, String sourcePath, int page) {
        PlaylistSongsResult result = new PlaylistSongsResult();
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("userid", String.valueOf(userId))
                .addQueryParameter("listid", String.valueOf(listId))
                .addQueryParameter("type", String.valueOf(listType))
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(PAGE_SIZE)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            result.setStatus(json.optInt("status"));
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return result;
            }
            result.setTotal(data.optInt("total"));
            ArrayList<PlaylistSongInfo> songs = new ArrayList<>();
            JSONArray info = data.optJSONArray("info");
            for (int i = 0; info != null && i < info.length(); i++) {
                JSONObject item = info.getJSONObject(i);
                PlaylistSongInfo song = new CloudSongInfo();
                song.setHashValue(item.optString("hash"));
                song.setSongName(item.optString("songname"));
                song.setSingerName(item.optString("singername"));
                song.setDisplayName(item.optString("singername") + " - " + item.optString("songname"));
                song.setMixId(item.optLong("mixsongid"));
                song.setDuration(item.optLong("duration"));
                song.setSourcePath(sourcePath);
                songs.add(song);
            }
            result.setSongs(songs);
        } catch (Exception e) {
            KGLog.e(e);
        }
        return result;
    }
}
