package com.zaltatro.framework.netmusic.bills.protocol;

import android.content.Context;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the catalogue for one album's info: {"status":1,"data":{...}}. Blocks; call it off the main thread. */
public class AlbumInfoLoader {
    static final String URL = "http://openapi.example/kmr/v1/album/info";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context context;

    public AlbumInfoLoader(Context context) {
        this.context = context;
    }

    /** The album; null when the server can't be reached or has no such album. */
    public SingerAlbum load(int albumId) {
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("album_id", String.valueOf(albumId)).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject root = new JSONObject(response.body().string());
            JSONObject data = root.optJSONObject("data");
            if (root.optInt("status") != 1 || data == null) {
                return null;
            }
            SingerAlbum album = new SingerAlbum();
            album.setAlbumId(data.optInt("album_id", albumId));
            album.setAlbumName(data.optString("album_name"));
            album.setSingerId(data.optInt("singer_id"));
            album.setSingerName(data.optString("singer_name"));
            album.setImageUrl(data.optString("img_url"));
            album.setIntro(data.optString("intro"));
            album.setPublishTime(data.optString("publish_time"));
            album.setSongCount(data.optInt("song_count"));
            album.setBuyCount(data.optInt("buy_count"));
            return album;
        } catch (Exception e) {
            return null;
        }
    }
}
