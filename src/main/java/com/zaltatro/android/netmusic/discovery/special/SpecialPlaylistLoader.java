/*
 * Keeps a map from playlist id to its loaded play count and featured level, filled by background
 * fetches and read by applyExtras. loadExtras bumps a generation counter, gathers the ids of the
 * list's DiscoveryEntry items and fetches them on a new thread. The page's Callback then runs on
 * the main thread, but only if that generation is still current, and the page calls applyExtras on
 * its list. cancel only bumps the counter.
 */
package com.zaltatro.android.netmusic.discovery.special;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.netmusic.discovery.DiscoveryModel;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads what a list of playlists shows beside their names (how often each was played, its
 * featured level), {status, data: [{specialid, play_count, tag_level}]}, off the main thread, then
 * tells the page on the main thread so that it applies them to its rows. A newer load or cancel()
 * drops the answer of an older one.
 */
public class SpecialPlaylistLoader {
    static final String URL = "https://pubsongs.example/v1/special/extras";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Runs on the main thread after a load whose generation was still current; it carries no data,
     * so the page reads the results through applyExtras.
     */
    public interface Callback {
        void onLoaded();
    }

    /**
     * Keyed by specialid; each value is {play count, featured level}. Entries from every load
     * stay, so a later load adds to or overwrites earlier ones.
     */
    private final Map<Integer, long[]> extras = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int generation;

    public void loadExtras(List<?> playlists, final Callback callback) {
        // Taken before the id check, so even an empty list makes any load still running stale, and
        // then no callback comes at all.
        final int current = ++generation;
        final List<Integer> ids = new ArrayList<>();
        for (Object item : playlists == null ? new ArrayList<>() : playlists) {
            if (item instanceof DiscoveryModel.DiscoveryEntry) {
                ids.add(((DiscoveryModel.DiscoveryEntry) item).specialId);
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A failed fetch posts nothing, and so does one overtaken meanwhile by a newer
                // load or by cancel().
                if (!fetch(ids) || current != generation) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again here because a load or cancel() may come between the post
                        // and this run.
                        if (current == generation && callback != null) {
                            callback.onLoaded();
                        }
                    }
                });
            }
        }, "special-extras").start();
    }

    boolean fetch(List<Integer> ids) {
        StringBuilder joined = new StringBuilder();
        for (Integer id : ids) {
            // Joins the ids with commas: for example, [5, 12] gives specialids=5,12.
            joined.append(joined.length() > 0 ? "," : "").append(id);
        }
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder().addQueryParameter("specialids", joined.toString()).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            // A missing data array still counts as success, with nothing stored; an item without
            // specialid is stored under 0.
            JSONArray data = new JSONObject(response.body().string()).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                extras.put(item.optInt("specialid"), new long[]{item.optLong("play_count"), item.optInt("tag_level")});
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Puts the loaded play counts and featured levels on the list's playlists. */
    public void applyExtras(List<?> playlists) {
        for (Object item : playlists == null ? new ArrayList<>() : playlists) {
            if (item instanceof DiscoveryModel.DiscoveryEntry) {
                DiscoveryModel.DiscoveryEntry entry = (DiscoveryModel.DiscoveryEntry) item;
                long[] extra = extras.get(entry.specialId);
                if (extra != null) {
                    entry.playCount = extra[0];
                    // The level was kept as a long in the pair and narrows back here; entries with
                    // no loaded pair keep their values.
                    entry.tagLevel = (int) extra[1];
                }
            }
        }
    }

    public void cancel() {
        generation++;
    }
}
