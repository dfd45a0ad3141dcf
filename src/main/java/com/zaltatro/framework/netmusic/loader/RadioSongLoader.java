/*
 * Fetches a radio channel's song list over the network on a new thread, parses the JSON into
 * KGSong objects, and hands them to the listener on the fragment's UI thread. The worker reads
 * sourcePath and channelKey when the request is sent, so set them before calling loadChannelSongs.
 * release sets a volatile flag that is checked after the fetch and again just before delivery, so
 * results that arrive later are dropped. A failed fetch or parse is logged and delivered as an
 * empty array rather than skipped.
 */
package com.zaltatro.framework.netmusic.loader;

import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a radio channel's songs from the server, off the main thread, and hands them with the
 * channel's ids to its listener (which plays them).
 */
public class RadioSongLoader {

    /**
     * load appends its query string to this base address.
     */
    static final String URL = "https://fm.musicapp.example/v1/channel/songs";

    /** Told the songs of a channel once they have loaded (none when the load failed). */
    public interface OnRadioSongDataListener {
        /**
         * From this loader, channel is always null, and the ids arrive narrowed to int.
         */
        void onGetRadioSongDataComplete(KGSong[] songs, int typeId, int categoryId, Channel channel);
    }

    /** The listener with the list and song answers that a page may also hear (a channel loader gives none). */
    public interface Callback extends OnRadioSongDataListener {
        default void onGetListSongDataComplete(KGSong[] songs, long playlistId, int playlistType) {
        }

        default void onGetSongDataComplete(KGSong[] songs) {
        }
    }

    private final AbsFrameworkFragment fragment;
    private final OnRadioSongDataListener listener;
    private String sourcePath;
    private String channelKey;
    /**
     * This is volatile because the caller's thread writes it while the worker and UI threads read
     * it.
     */
    private volatile boolean released;

    public RadioSongLoader(AbsFrameworkFragment fragment, OnRadioSongDataListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public RadioSongLoader(AbsFrameworkFragment fragment, OnRadioSongDataListener listener, String sourcePath) {
        this(fragment, listener);
        this.sourcePath = sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    /** Loads the songs of the channel {@code categoryId} of type {@code typeId}; {@code source} names the entry. */
    public void loadChannelSongs(View view, final long typeId, final long categoryId, final int source) {
        // Each call starts its own thread, and nothing orders them, so one channel's answer can
        // arrive after the answer to a later call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final KGSong[] songs = load(typeId, categoryId, source);
                // This first check avoids posting anything once release has run.
                if (released || listener == null) {
                    return;
                }
                Runnable deliver = new Runnable() {
                    @Override
                    public void run() {
                        // This second check covers a release that comes after the post but before
                        // the UI thread runs it.
                        if (!released) {
                            listener.onGetRadioSongDataComplete(songs, (int) typeId, (int) categoryId, null);
                        }
                    }
                };
                // With no attached activity, delivery runs on this worker thread, so the listener
                // is then not called on the UI thread.
                if (fragment != null && fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(deliver);
                } else {
                    deliver.run();
                }
            }
        }, "RadioSongLoader").start();
    }

    public void release() {
        released = true;
    }

    /** The channel's songs as the server lists them: {"data":[{"hash","filename","singer","duration"}]}. */
    KGSong[] load(long typeId, long categoryId, int source) {
        // For example, typeId 1, categoryId 25, source 3 and an empty channelKey give
        // "typeid=1&categoryid=25&source=3". A key "abc" adds "&key=abc" as is.
        final String query = "typeid=" + typeId + "&categoryid=" + categoryId + "&source=" + source
                + (TextUtils.isEmpty(channelKey) ? "" : "&key=" + channelKey);
        try {
            String body = NetworkClient.getInstance().fetchText(URL, query, "GET", null, "RadioSongLoader");
            return parse(body, sourcePath);
        } catch (Exception e) {
            KGLog.e("RadioSongLoader", "channel " + categoryId + ": " + e);
            // The result is an empty array, never null, so the listener is still called, with zero
            // songs.
            return new KGSong[0];
        }
    }

    public static KGSong[] parse(String json, String sourcePath) throws org.json.JSONException {
        // A missing "data" array makes the loop run zero times and gives an empty array. Malformed
        // JSON throws JSONException to the caller.
        JSONArray data = new JSONObject(json).optJSONArray("data");
        List<KGSong> songs = new ArrayList<>();
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            KGSong song = new KGSong();
            song.setHashValue(item.optString("hash"));
            // The same "filename" value fills both the display name and the song name.
            song.setDisplayName(item.optString("filename"));
            song.setSongName(item.optString("filename"));
            song.setSingerName(item.optString("singer"));
            // The duration is copied as the server sends it, with no unit conversion here.
            song.setDuration(item.optLong("duration"));
            song.setSourcePath(sourcePath);
            songs.add(song);
        }
        return songs.toArray(new KGSong[0]);
    }
}
