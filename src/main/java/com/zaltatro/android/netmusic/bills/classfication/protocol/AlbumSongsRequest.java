/*
 * Fetches one page of an album's songs from a JSON HTTP API with Retrofit and turns the reply into
 * a SongListResponse. createCall builds the client and a JSON body holding album id, page and page
 * size. fetchSongs runs that call synchronously on the calling thread and parses status, error
 * fields, total and the song array. I/O and JSON errors are stored in the returned response rather
 * than thrown.
 */
package com.zaltatro.android.netmusic.bills.classfication.protocol;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.child.sing.SingWorkDetailConverterFactory;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.entity.AlbumSongsEntity;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.statistics.error.ExceptionConverter;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumSongsRequest {
    public Call<ResponseBody> createCall(int specialid,
                                int page,
                                int pagesize) {
        // Takes the first URL that buildUrl returns for the album-song-list config key, with the
        // literal as its second argument. It appends "/" because Retrofit requires a base URL that
        // ends in a slash.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(NetworkErrorConverter.buildUrl(AppConfigKeys.ALBUM_SONG_LIST, "http://openapi.example/kmr/v1/album_songlist")[0] + "/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        AlbumSongsEntity service = retrofit.create(AlbumSongsEntity.class);
        JSONObject object = new JSONObject();
        try {
            object.put("album_id", specialid);
            object.put("page", page);
            object.put("pagesize", pagesize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

        // The same JSON text goes both into RequestBuilder and into the HTTP body.
        return service.request(460, RequestBuilder.create().body(json).build(), body);
    }

    /**
     * Parameters come in the order (specialid, pagesize, page), unlike createCall's (specialid,
     * page, pagesize); the call below passes them in createCall's order. execute blocks, so this
     * must run off the main thread.
     */
    public SongListResponse fetchSongs(int specialid,
                                       int pagesize,
                                       int page,
                                       String sourcePath
    ) {

        SongListResponse response = new SongListResponse();
        try {
            Response<ResponseBody> responseBodyResponse = createCall(specialid, page, pagesize).execute();
            // A non-2xx reply or a null body leaves the response with its default fields and no
            // songs.
            if (responseBodyResponse.isSuccessful()) {
                ResponseBody body = responseBodyResponse.body();
                if (body != null) {
                    byte[] bytes = body.bytes();
                    String json = new String(bytes);
                    JSONObject root = new JSONObject(json);
                    response.setStatus(root.optInt("status"));
                    response.setErrorCode(root.optInt("error_code"));
                    response.setErrorMessage(root.optString("errmsg"));
                    // data arrives as a string. If it is missing or not valid JSON, the JSONObject
                    // constructor throws and control lands in the catch below.
                    JSONObject data = new JSONObject(root.optString("data"));
                    // Both total fields receive the same value.
                    response.setTotal(data.optInt("total"));
                    response.setTotalCount(data.optInt("total"));
                    JSONArray array = data.optJSONArray("songs");
                    if (array != null && array.length() > 0) {
                        ArrayList<KGSong> list = new ArrayList<>();

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject songobj = array.getJSONObject(i);
                            KGSong song = SingWorkDetailConverterFactory.parseSong(songobj, new KGSong(sourcePath));
                            // Every parsed song is tagged with type 1 and keeps the sourcePath
                            // given to its constructor.
                            song.setType(1);
                            list.add(song);
                        }
                        response.setSongs(list);
                    }
                }
            }
        } catch (JSONException | IOException e) {
            // The error code comes from the exception through ExceptionConverter. Fields parsed
            // before the failure stay set.
            response.setErrorCode(ExceptionConverter.toCode(e));
            response.setErrorMessage(e.getMessage());
            e.printStackTrace();
        }
        return response;
    }
}
