package com.zaltatro.framework.netmusic.helper;

import android.view.View;

import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.netmusic.loader.RadioSongLoader;



/**
 * Loads an album's or a play list's songs from the server, off the main thread, and hands them
 * to the page's listener (which plays them); {@code source} names where they were played from.
 */
public class NetMusicHelper {

    static final String URL = "https://music.musicapp.example/v1/list/songs";
    public static final int LIST_TYPE_ALBUM = 1;
    public static final int LIST_TYPE_PLAYLIST = 2;

    /** Told the songs of an album, a play list or a radio once loaded. */
    public interface OnSongDataListener {
        void onGetSongDataComplete(KGSong[] songs);

        /** The songs of a list (by its id and type) are in; by default they are played as playSongsAt says. */
        default void onGetListSongDataComplete(KGSong[] songs, long listId, int listType) {
            playSongsAt(songs, listId, listType);
        }

        /** Plays the songs of the list read; a listener that plays nothing leaves it empty. */
        default void playSongsAt(KGSong[] songs, long listId, int listType) {
        }

        void onGetRadioSongDataComplete(KGSong[] songs, int typeId, int categoryId, Channel channel);
    }

    /** Told of songs while they load, with the position and duration of the one playing. */
    public interface NetMusicListener {
        void onGetSongData(KGSong[] songs, long currentPos, int duration);
    }

    /** Told the songs once they have all loaded. */
    public interface Callback {
        void onGetSongDataComplete(KGSong[] songs);
    }

    private final AbsFrameworkFragment fragment;
    private final OnSongDataListener listener;
    private String source;
    private int loadType;

    public NetMusicHelper(AbsFrameworkFragment fragment, OnSongDataListener listener, String source) {
        this.fragment = fragment;
        this.listener = listener;
        this.source = source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** How the list's songs are read (LoaderConstants); it goes with each request. */
    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void playAlbum(View view, long albumId, String name) {
        load(LIST_TYPE_ALBUM, albumId, "type=album&id=" + albumId);
    }

    public void playPlaylist(View view, long userId, long listId, String name, String listKey) {
        load(LIST_TYPE_PLAYLIST, listId, "type=playlist&id=" + listId + "&userid=" + userId
                + (listKey == null ? "" : "&key=" + listKey));
    }

    private void load(final int listType, final long listId, final String query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final KGSong[] songs = request(query + "&loadtype=" + loadType);
                Runnable deliver = new Runnable() {
                    @Override
                    public void run() {
                        listener.onGetListSongDataComplete(songs, listId, listType);
                    }
                };
                if (fragment != null && fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(deliver);
                } else {
                    deliver.run();
                }
            }
        }, "NetMusicHelper").start();
    }

    private KGSong[] request(final String query) {
        try {
            String body = NetworkClient.getInstance().fetchText(URL, query, "GET", null, "NetMusicHelper");
            return RadioSongLoader.parse(body, source);
        } catch (Exception e) {
            KGLog.e("NetMusicHelper", query + ": " + e);
            return new KGSong[0];
        }
    }
}
