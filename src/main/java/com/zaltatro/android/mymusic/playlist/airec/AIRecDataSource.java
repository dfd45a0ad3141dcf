package com.zaltatro.android.mymusic.playlist.airec;

import android.util.SparseArray;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.mymusic.playlist.airec.entity.AIRecEntity;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The songs the recommendation service picks for the AI page: for mode 1 from what the user listened
 * to lately, else from a playlist and the user's taste. It blocks, so callers run it off the main
 * thread. The last good answer of each mode and playlist is kept for this run, so the page opens
 * again at once.
 */
public class AIRecDataSource {

    static final String URL = "http://airec.service.example/v1/rec/songs";
    /** mode -> playlist id (-1 for none) -> the last answer with songs. */
    private static final Map<Integer, SparseArray<AIRecEntity>> CACHE = new HashMap<>();

    public static synchronized AIRecEntity getCachedEntity(int recMode, int playlistId) {
        SparseArray<AIRecEntity> lists = CACHE.get(recMode);
        return lists == null ? null : lists.get(playlistId);
    }

    private static synchronized void cache(int recMode, int playlistId, AIRecEntity entity) {
        SparseArray<AIRecEntity> lists = CACHE.get(recMode);
        if (lists == null) {
            lists = new SparseArray<>();
            CACHE.put(recMode, lists);
        }
        lists.put(playlistId, entity);
    }

    /** The service's answer; a failed request gives status 0 with the error's kind and code. */
    public static AIRecEntity requestRecommend(long requestTime, int recMode, Playlist playlist, String sourcePath) {
        AIRecEntity entity = new AIRecEntity();
        entity.setRequestTime(requestTime);
        int playlistId = playlist != null ? playlist.getListId() : -1;
        HttpUrl.Builder url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId()))
                .addQueryParameter("recmode", String.valueOf(recMode));
        if (playlist != null) {
            url.addQueryParameter("listid", String.valueOf(playlist.getListId()))
                    .addQueryParameter("global_collection_id", String.valueOf(playlist.getGlobalId()));
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            entity.setStatus(json.optInt("status"));
            entity.setErrorCode(json.optInt("error_code"));
            JSONObject data = json.optJSONObject("data");
            JSONArray info = data == null ? null : data.optJSONArray("info");
            ArrayList<KGSong> songs = new ArrayList<>();
            for (int i = 0; info != null && i < info.length(); i++) {
                JSONObject item = info.getJSONObject(i);
                KGSong song = new KGSong(sourcePath);
                song.setHashValue(item.optString("hash"));
                song.setSongName(item.optString("songname"));
                song.setSingerName(item.optString("singername"));
                song.setDisplayName(item.optString("singername") + " - " + item.optString("songname"));
                song.setMixId(item.optLong("mixsongid"));
                song.setDuration(item.optLong("duration"));
                song.setSourcePath(sourcePath);
                songs.add(song);
            }
            entity.setSongs(songs);
            if (entity.getStatus() == 1 && AIRecEntity.hasSongs(entity)) {
                cache(recMode, playlistId, entity);
            }
        } catch (Exception e) {
            ApmError error = ApiUrls.getErrorInfo(e);
            entity.setStatus(0);
            entity.setErrorInfo(new AIRecEntity.ErrorInfo(error.getErrorType(), error.getErrorCode()));
        }
        return entity;
    }
}
