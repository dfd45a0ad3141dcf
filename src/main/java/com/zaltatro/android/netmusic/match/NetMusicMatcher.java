/*
 * Gives each page key its own matcher and runs that page's match requests one at a time on the
 * matcher's single worker thread, in the order match was called. The callback is invoked on that
 * worker thread, not the main thread. Each request is a GET carrying the song's name, hash, mix id
 * and album id. The reply is read as matched only when its status and data.matched are both 1.
 */
package com.zaltatro.android.netmusic.match;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the catalogue whether local songs are also there online, one page's matcher each. Each
 * song is matched on a work thread, and the callback gets the answer with the hash it was about;
 * a failed request counts as not matched.
 */
public class NetMusicMatcher {

    public interface MatchCallback {
        void onMatched(NetMusicMatcher netMusicMatcher, boolean matched, String matchedHash);
    }

    static final String URL = "http://songmatch.example/v1/song/match";
    private static final Map<String, NetMusicMatcher> MATCHERS = new ConcurrentHashMap<>();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Two threads asking for the same page at once may each build a matcher. putIfAbsent keeps
     * whichever was stored first and the other is dropped, so every caller for a page gets the
     * same instance.
     */
    public static NetMusicMatcher getInstance(String page) {
        NetMusicMatcher matcher = MATCHERS.get(page);
        if (matcher == null) {
            matcher = new NetMusicMatcher();
            NetMusicMatcher earlier = MATCHERS.putIfAbsent(page, matcher);
            if (earlier != null) {
                matcher = earlier;
            }
        }
        return matcher;
    }

    /**
     * The hash is passed back with the answer so the caller can tell which song it belongs to,
     * since answers arrive later on the worker thread.
     */
    public void match(final String songName, final String hash, final long mixId, final String albumId,
                      final MatchCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onMatched(NetMusicMatcher.this, request(songName, hash, mixId, albumId), hash);
            }
        });
    }

    private static boolean request(String songName, String hash, long mixId, String albumId) {
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("name", songName)
                .addQueryParameter("hash", hash)
                .addQueryParameter("mixsongid", String.valueOf(mixId))
                .addQueryParameter("album_id", String.valueOf(albumId))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // Matched needs both flags: {"status":1,"data":{"matched":0}} gives false. A reply
            // without "data" makes getJSONObject throw, and that is caught below as not matched.
            return json.optInt("status") == 1 && json.getJSONObject("data").optInt("matched") == 1;
        } catch (Exception e) {
            KGLog.e(e);
            return false;
        }
    }
}
