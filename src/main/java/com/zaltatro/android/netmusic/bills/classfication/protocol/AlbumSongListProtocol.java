package com.zaltatro.android.netmusic.bills.classfication.protocol;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.child.sing.SingWorkDetailConverterFactory;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.PageInfo;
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
 * One page of an album's songs: a JSON body of album_id, page and pagesize; the answer's data holds
 * the total and the songs, each marked with the page's source path. A failed request answers with
 * no songs (the same request as AlbumSongsRequest, which stays out of the build).
 */
public class AlbumSongListProtocol {
    static final String DEFAULT_URL = "http://openapi.example/kmr/v1/album_songlist";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public SongListResponse request(int albumId, int pageSize, int page, String sourcePath) {
        SongListResponse response = new SongListResponse();
        try {
            String body = new JSONObject().put("album_id", albumId).put("page", page).put("pagesize", pageSize).toString();
            String url = NetworkErrorConverter.buildUrl(AppConfigKeys.ALBUM_SONG_LIST, DEFAULT_URL)[0];
            Request request = new Request.Builder().url(ApiUrls.toServer(url))
                    .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body)).build();
            try (Response answer = CLIENT.newCall(request).execute()) {
                if (!answer.isSuccessful() || answer.body() == null) {
                    return response;
                }
                JSONObject root = new JSONObject(answer.body().string());
                response.setStatus(root.optInt("status"));
                response.setErrorCode(root.optInt("error_code"));
                response.setErrorMessage(root.optString("errmsg"));
                JSONObject data = root.optJSONObject("data");
                if (data == null) {
                    return response;
                }
                response.setTotal(data.optInt("total"));
                response.setTotalCount(data.optInt("total"));
                response.setPageInfo(new PageInfo(page, pageSize, data.optInt("total")));
                JSONArray array = data.optJSONArray("songs");
                ArrayList<KGSong> songs = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    KGSong song = SingWorkDetailConverterFactory.parseSong(array.getJSONObject(i), new KGSong(sourcePath));
                    song.setType(1);
                    songs.add(song);
                }
                response.setSongs(songs);
            }
        } catch (Exception e) {
            response.setErrorMessage(e.getMessage());
        }
        return response;
    }
}
