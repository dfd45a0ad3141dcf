/*
 * Calls the cloud list service for the signed-in user and drives the page through IView. Each
 * public method starts a worker thread with run(), which blocks in get() and parses the JSON
 * reply. The result returns through post() to the main thread and is dropped once release() has
 * cleared view. requestDevices picks the first computer and chains into requestSongs, so one call
 * fills both the header and the list. get() yields null for any failure or for a status other than
 * 1, and the page then shows no network.
 */
package com.zaltatro.android.mymusic.playlist.pclist;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.mymusic.localmusic.backupRecovery.bean.DeviceInforsResult;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads, for the signed-in user, the computers whose default list the cloud keeps and the songs of
 * one of them, and deletes songs from it; the page (PCDefaultListContract.IView) shows the results.
 * The requests run off the main thread; the answers reach the page on it until release.
 */
public class PCDevicePresenter {

    /**
     * Each base URL goes through url(), which maps it with ApiUrls.toServer and adds the userid
     * query parameter.
     */
    static final String DEVICES_URL = "http://cloudlist.example/v1/pc/devices";
    static final String SONGS_URL = "http://cloudlist.example/v1/pc/songs";
    static final String DELETE_URL = "http://cloudlist.example/v1/pc/songs/delete";

    /** A song of the list, as a deletion names it. */
    public static class SongEntry {
        /**
         * Only hash reaches the server in deleteSongs; mixId and audioId travel back to the page
         * in onDeleteResult.
         */
        public String hash;
        public long mixId;
        public long audioId;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private PCDefaultListContract.IView view;

    public PCDevicePresenter(PCDefaultListContract.IView view) {
        this.view = view;
    }

    public void release() {
        view = null;
    }

    /** The user's computers; the first is chosen and its songs are read. */
    public void requestDevices() {
        run(new Runnable() {
            @Override
            public void run() {
                final JSONObject json = get(url(DEVICES_URL).build());
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Null covers a failed call, an unreadable body and a status other than 1
                        // alike.
                        if (json == null) {
                            view.showNoNetwork();
                            return;
                        }
                        ArrayList<DeviceInforsResult.DeviceSubEntity> devices = parseDevices(json);
                        view.setDeviceList(devices);
                        // With no computers the header is hidden and no song request is made.
                        if (devices.isEmpty()) {
                            view.setHeaderVisible(false);
                            view.showEmptyState(true);
                            return;
                        }
                        DeviceInforsResult.DeviceSubEntity device = devices.get(0);
                        // formatTime gives null for an update time of 0 or less, e.g. a device
                        // without update_time.
                        view.setDeviceInfo(device.mid, device.deviceName, formatTime(device.updateTime), device.deviceType);
                        // Chains into the song request for the first device; this runs on the main
                        // thread with view set, so the wait shows at once.
                        requestSongs(device.mid, true);
                    }
                });
            }
        });
    }

    /** The songs of the computer with that mid; with showLoading the page waits for them. */
    public void requestSongs(final String mid, boolean showLoading) {
        // Checked here, on the caller's thread, because this runs before any post guard; after
        // release the wait is skipped but the request still goes out.
        if (showLoading && view != null) {
            view.waitForFirstStart();
        }
        run(new Runnable() {
            @Override
            public void run() {
                // An empty or null mid sends no request and falls into the no-network branch
                // below.
                final JSONObject json = TextUtils.isEmpty(mid) ? null
                        : get(url(SONGS_URL).addQueryParameter("mid", mid).build());
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (json == null) {
                            view.showNoNetwork();
                            return;
                        }
                        ArrayList<KGSong> songs = parseSongs(json);
                        view.setSongs(songs);
                        view.setHeaderVisible(true);
                        view.updateHeaderInfo();
                        // Buttons are enabled only when there is at least one song; an empty list
                        // shows the hint state instead of the list.
                        view.setActionButtonsEnabled(!songs.isEmpty());
                        if (songs.isEmpty()) {
                            view.showEmptyState(true);
                        } else {
                            view.showSongList();
                        }
                    }
                });
            }
        });
    }

    /** Which of the songs are in the user's music cloud: those get their cloud key, and the page hears of them. */
    public void querySongStates(final ArrayList<KGSong> songs) {
        run(new Runnable() {
            @Override
            public void run() {
                final ArrayList<KGSong> clouded = new ArrayList<>();
                for (KGSong song : songs) {
                    // Runs on the worker thread and sets the cloud key on the caller's own KGSong
                    // objects, so the page's list sees the change too.
                    if (MusicCloudManager.getInstance().isCloudMusic(song.getMixId(), song.getSongId())) {
                        song.setCloudKey(song.getSongKey());
                        clouded.add(song);
                    }
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        view.onSongStatesLoaded(clouded);
                    }
                });
            }
        });
    }

    /** Takes the songs out of the computer's list. */
    public void deleteSongs(final ArrayList<SongEntry> songs, final String mid) {
        run(new Runnable() {
            @Override
            public void run() {
                StringBuilder hashes = new StringBuilder();
                for (SongEntry song : songs) {
                    // Joins the hashes with commas and no leading one, e.g. hashes a1 and b2 give
                    // "a1,b2"; an empty list sends an empty value.
                    hashes.append(hashes.length() > 0 ? "," : "").append(song.hash);
                }
                final JSONObject json = get(url(DELETE_URL).addQueryParameter("mid", mid)
                        .addQueryParameter("hashes", hashes.toString()).build());
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs a reply with status 1; the page gets the original entries
                        // either way.
                        view.onDeleteResult(json != null && json.optInt("status") == 1, songs);
                    }
                });
            }
        });
    }

    private static HttpUrl.Builder url(String url) {
        // Every request carries the signed-in user id as userid, read from EnvironmentHelper when
        // the URL is built.
        return HttpUrl.parse(ApiUrls.toServer(url)).newBuilder()
                .addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId()));
    }

    /** The answer when the cloud took the request (status 1), else null. */
    private JSONObject get(HttpUrl url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            return json.optInt("status") == 1 ? json : null;
        } catch (Exception e) {
            // Any failure, network or JSON, is logged and turned into null, which callers show as
            // no network.
            KGLog.e(e);
            return null;
        }
    }

    static ArrayList<DeviceInforsResult.DeviceSubEntity> parseDevices(JSONObject json) {
        ArrayList<DeviceInforsResult.DeviceSubEntity> devices = new ArrayList<>();
        // A reply without data or data.info yields an empty list rather than an error.
        JSONArray info = json.optJSONObject("data") == null ? null : json.optJSONObject("data").optJSONArray("info");
        for (int i = 0; info != null && i < info.length(); i++) {
            JSONObject item = info.optJSONObject(i);
            DeviceInforsResult.DeviceSubEntity device = new DeviceInforsResult.DeviceSubEntity();
            device.mid = item.optString("mid");
            device.deviceName = item.optString("name");
            device.deviceType = item.optInt("type");
            device.updateTime = item.optLong("update_time");
            devices.add(device);
        }
        return devices;
    }

    static ArrayList<KGSong> parseSongs(JSONObject json) {
        ArrayList<KGSong> songs = new ArrayList<>();
        JSONArray info = json.optJSONObject("data") == null ? null : json.optJSONObject("data").optJSONArray("info");
        for (int i = 0; info != null && i < info.length(); i++) {
            JSONObject item = info.optJSONObject(i);
            KGSong song = new KGSong("/收藏/歌单/电脑默认收藏");
            song.setHashValue(item.optString("hash"));
            song.setSongName(item.optString("songname"));
            song.setSingerName(item.optString("singername"));
            song.setDisplayName(item.optString("singername") + " - " + item.optString("songname"));
            song.setMixId(item.optLong("mixsongid"));
            // The reply gives seconds and the song keeps milliseconds, so 215 becomes 215000.
            song.setDuration(item.optLong("duration") * 1000);
            songs.add(song);
        }
        return songs;
    }

    static String formatTime(long millis) {
        // Zero or negative means unknown and gives null; any other time is printed as
        // year-month-day hours:minutes in the default time zone.
        return millis <= 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    private void run(Runnable task) {
        // Each call starts its own thread; nothing orders two requests, so their answers may reach
        // the page in either order.
        new Thread(task, "pc-default-list").start();
    }

    private void post(final Runnable task) {
        // view is checked when the task runs, not when it is queued, so a release in between still
        // drops the answer.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    task.run();
                }
            }
        });
    }
}
