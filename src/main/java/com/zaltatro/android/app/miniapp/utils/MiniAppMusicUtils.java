package com.zaltatro.android.app.miniapp.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What a mini-app asks the host to collect or uncollect (CollectHandler broadcasts it): songs go
 * into or out of the default favourites list, a playlist or an album is kept as a list of its own
 * or deleted again.
 */
public class MiniAppMusicUtils {
    private static final long MINI_APP_PAGE = 4194304L;
    private static final String SOURCE = "小程序";

    /** The songs a mini-app handed over as parcels, as the player takes them. */
    public static KGMusic[] toKGMusics(ArrayList<?> items) {
        List<KGMusic> musics = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof KGMusic) {
                musics.add((KGMusic) item);
            } else if (item instanceof KGSong) {
                musics.add(((KGSong) item).toKGMusic());
            }
        }
        return musics.toArray(new KGMusic[0]);
    }

    /** Adds the songs of the "all" extra (a JSON array) to the default favourites list. */
    public static void collectMusic(Intent intent, MusicFeesDelegate feesDelegate) {
        Playlist favourites = KGPlayListDao.queryPlaylist(null, 1);
        List<KGMusic> musics = parse(intent.getStringExtra("all"));
        if (favourites != null && !musics.isEmpty()) {
            CloudMusicUtil.getInstance().addToPlaylist(Initiator.create(MINI_APP_PAGE), true, musics, favourites,
                    false, true, null, SOURCE, false, feesDelegate, SOURCE);
        }
    }

    /** Takes the song with the "hash" extra out of the default favourites list. */
    public static void uncollectMusic(Intent intent) {
        Playlist favourites = KGPlayListDao.queryPlaylist(null, 1);
        String hash = intent.getStringExtra("hash");
        if (favourites != null && !TextUtils.isEmpty(hash)) {
            PlaylistSongDao.deleteSong(favourites.getId(), hash, -1);
        }
    }

    /** Keeps a playlist (sheet_detail: its name and global id) with its songs as a list of the user's. */
    public static void collectMusicSheet(Intent intent, MusicFeesDelegate feesDelegate, Context context) {
        JSONObject detail = json(intent.getStringExtra("sheet_detail"));
        if (detail == null) {
            return;
        }
        Playlist playlist = new Playlist();
        playlist.setName(detail.optString("name", detail.optString("specialname")));
        playlist.setGlobalId(detail.optString("global_collection_id"));
        playlist.setType(2);
        CloudFavManager.getInstance().addFavPlaylist(Initiator.create(MINI_APP_PAGE), playlist, context,
                parse(intent.getStringExtra("sheet_song_list")), feesDelegate, SOURCE);
    }

    /** Deletes the kept playlist of the "global_collection_id" extra. */
    public static void uncollectMusicSheet(Intent intent, Context context) {
        Playlist playlist = KGPlayListDao.getPlaylistByGlobalId(intent.getStringExtra("global_collection_id"));
        if (playlist != null) {
            CloudPlaylistManager.getInstance().deletePlaylist(context, Initiator.create(MINI_APP_PAGE), playlist.getId(),
                    null, null, null);
        }
    }

    /** Keeps an album (album_detail: its id and name) with its songs as a list of the user's. */
    public static void collectAlbum(Intent intent, MusicFeesDelegate feesDelegate, Context context) {
        JSONObject detail = json(intent.getStringExtra("album_detail"));
        if (detail == null) {
            return;
        }
        Playlist playlist = new Playlist();
        playlist.setName(detail.optString("album_name", detail.optString("name")));
        playlist.setSourceId(detail.optString("album_id"));
        playlist.setAlbum(true);
        playlist.setType(2);
        CloudFavManager.getInstance().addFavPlaylist(Initiator.create(MINI_APP_PAGE), playlist, context,
                parse(intent.getStringExtra("album_song_list")), feesDelegate, SOURCE);
    }

    /** Deletes the kept album of the "album_id" extra. */
    public static void uncollectAlbum(Intent intent, Context context) {
        int listId = KGPlayListDao.getPlaylistId(intent.getIntExtra("album_id", 0), 2);
        if (listId > 0) {
            CloudPlaylistManager.getInstance().deletePlaylist(context, Initiator.create(MINI_APP_PAGE), listId,
                    null, null, null);
        }
    }

    private static List<KGMusic> parse(String songs) {
        List<KGMusic> musics = new ArrayList<>();
        if (!TextUtils.isEmpty(songs)) {
            for (KGSong song : MiniAppSongParser.parse(songs)) {
                musics.add(song.toKGMusic());
            }
        }
        return musics;
    }

    private static JSONObject json(String text) {
        try {
            return TextUtils.isEmpty(text) ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** A mini-app asks to collect an MV (its "mv_hash" extra) into the favourite MVs. */
    public static void collectMv(Context context, Intent intent) {
        String hash = intent == null ? null : intent.getStringExtra("mv_hash");
        if (hash != null) {
            COLLECTED_MVS.add(hash);
        }
    }

    /** A mini-app asks to take an MV out of the favourite MVs. */
    public static void uncollectMv(Intent intent) {
        String hash = intent == null ? null : intent.getStringExtra("mv_hash");
        if (hash != null) {
            COLLECTED_MVS.remove(hash);
        }
    }

    public static boolean isMvCollected(String hash) {
        return COLLECTED_MVS.contains(hash);
    }

    private static final java.util.Set<String> COLLECTED_MVS = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
}
