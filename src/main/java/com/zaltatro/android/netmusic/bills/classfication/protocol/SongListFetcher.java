package com.zaltatro.android.netmusic.bills.classfication.protocol;

import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.mymusic.playlist.PlaylistHelper;
import com.zaltatro.android.netmusic.bills.special.superior.entity.SpecialQuery;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the songs of a playlist, page by page, from the catalogue's list server, and parses them
 * into songs that the player queues. A page fetched with cache on is kept for the life of the
 * fetcher's class and answered again without a request. A list that is only on this device (PlaylistHelper.getLocalList)
 * answers its songs from the device's playlist songs, all on one page.
 */
public class SongListFetcher {

    static final String DEFAULT_URL = "https://pubsongs.example/v2/get_other_list_file";
    /** The page size sent when the caller gives -1. */
    static final int DEFAULT_PAGE_SIZE = 300;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Map<String, String> CACHE = new HashMap<>();

    private final String globalCollectionId;
    private boolean fromSuperior;
    private boolean aiRecommend;
    private Bundle listParams;

    public SongListFetcher(String globalCollectionId) {
        this.globalCollectionId = globalCollectionId;
    }

    /** The request comes from the list's detail page. */
    public void setFromSuperior(boolean fromSuperior) {
        this.fromSuperior = fromSuperior;
    }

    /** The list is a recommendation made for the user. */
    public void setAiRecommend(boolean aiRecommend) {
        this.aiRecommend = aiRecommend;
    }

    /** The list's own parameters, as the page that opened it got them; each goes with the request. */
    public void setListParams(Bundle listParams) {
        this.listParams = listParams;
    }

    /** A list answer kept before (json), read as fetchSongs reads the server's. */
    public SongListResponse parse(String json, String sourcePath, String sourceTag) {
        SongListResponse result = new SongListResponse();
        parseSongList(json, result, sourcePath, sourceTag);
        return result;
    }

    /** One page of the list; the query, when given, says which list, else userId and specialId do. */
    public SongListResponse fetchSongs(int userId, int specialId, int pageSize, int page, String sourcePath,
                                       String sourceTag, boolean cache, boolean stat, SpecialQuery query) throws IOException {
        if (query == null) {
            query = new SpecialQuery();
            query.setGlobalCollectionId(globalCollectionId);
            query.setUserId(userId);
        }
        Playlist local = PlaylistHelper.getLocalList(query.getGlobalCollectionId());
        if (local != null) {
            ArrayList<KGSong> songs = new ArrayList<>();
            for (SongWrapper song : PlaylistSongDao.getSongs(local.getId(), sourcePath)) {
                songs.add(song.getMusic().toKGSong());
            }
            SongListResponse result = new SongListResponse();
            result.setStatus(1);
            result.setTotal(songs.size());
            result.setSongs(songs);
            return result;
        }
        HttpUrl.Builder url = HttpUrl.get(NetworkErrorConverter.getUrls(AppConfigKeys.OTHER_LIST_FILE_URL, DEFAULT_URL)[0]).newBuilder()
                .addQueryParameter("userid", String.valueOf(query.getUserId()))
                .addQueryParameter("type", String.valueOf(query.getType()))
                .addQueryParameter("module", "CloudMusic")
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(pageSize == -1 ? DEFAULT_PAGE_SIZE : pageSize))
                .addQueryParameter("specialid", String.valueOf(query.getSpecialId() > 0 ? query.getSpecialId() : specialId));
        if (!TextUtils.isEmpty(query.getGlobalCollectionId())) {
            url.addQueryParameter("global_collection_id", query.getGlobalCollectionId());
        }
        if (fromSuperior) {
            url.addQueryParameter("from_superior", "1");
        }
        if (aiRecommend) {
            url.addQueryParameter("ai_recommend", "1");
        }
        if (listParams != null) {
            for (String name : listParams.keySet()) {
                Object value = listParams.get(name);
                if (value != null) {
                    url.addQueryParameter(name, String.valueOf(value));
                }
            }
        }
        String key = url.build().toString();
        String json;
        synchronized (CACHE) {
            json = cache ? CACHE.get(key) : null;
        }
        if (json == null) {
            try (Response response = CLIENT.newCall(new Request.Builder().url(key).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    SongListResponse failed = new SongListResponse();
                    failed.setErrorCode(response.code());
                    return failed;
                }
                json = response.body().string();
            }
        }
        SongListResponse result = new SongListResponse();
        parseSongList(json, result, sourcePath, sourceTag);
        if (cache && result.isSuccess()) {
            synchronized (CACHE) {
                CACHE.put(key, json);
            }
        }
        return result;
    }

    /** A further page of the list, as fetchSongs gives it. */
    public SongListResponse fetchPage(int userId, int specialId, int pageSize, int page, String sourcePath,
                                      String sourceTag, boolean cache) throws IOException {
        return fetchSongs(userId, specialId, pageSize, page, sourcePath, sourceTag, cache, false, null);
    }

    /**
     * Reads the server's answer: status 1 with data.total and data.info, one object a song. A
     * malformed answer leaves the response unsuccessful.
     */
    public void parseSongList(String json, SongListResponse response, String sourcePath, String sourceTag) {
        try {
            JSONObject root = new JSONObject(json);
            response.setStatus(root.optInt("status"));
            response.setErrorCode(root.optInt("error_code"));
            response.setErrorMessage(root.optString("error_msg", null));
            JSONObject data = root.optJSONObject("data");
            if (data == null) {
                return;
            }
            response.setTotal(data.optInt("total"));
            ArrayList<KGSong> songs = new ArrayList<>();
            JSONArray info = data.optJSONArray("info");
            for (int i = 0; info != null && i < info.length(); i++) {
                JSONObject item = info.getJSONObject(i);
                KGSong song = new KGSong(sourcePath);
                song.setHashValue(item.optString("hash"));
                song.setDisplayName(item.optString("filename"));
                song.setSongName(item.optString("songname"));
                song.setSingerName(item.optString("singername"));
                song.setMixId(item.optLong("mixsongid"));
                song.setSongId(song.getMixId());
                song.setDuration(item.optLong("duration"));
                song.setFileSize(item.optLong("filesize"));
                song.setBitrate(item.optInt("bitrate"));
                song.setSourcePath(sourcePath);
                song.setSourceTag(sourceTag);
                songs.add(song);
            }
            response.setSongs(songs);
        } catch (JSONException e) {
            response.setStatus(0);
            response.setErrorMessage(e.getMessage());
        }
    }
}
