/*
 * Builds an album-flagged Playlist from the album's details, turns the given song objects into
 * KGMusic, and hands both to CloudMusicManager.addPlaylist, which stores the list row, adds the
 * songs and sends its success broadcast. The return value is addPlaylist's.
 */
package com.zaltatro.framework.mymusic.cloudtool;

import android.content.Context;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

import java.util.ArrayList;
import java.util.List;

/** Collects an album into the user's lists: a list of the album (its name, intro, singer) with its songs. */
public class CloudCoverSyncManager {
    private static final CloudCoverSyncManager INSTANCE = new CloudCoverSyncManager();

    public static CloudCoverSyncManager getInstance() {
        return INSTANCE;
    }

    /** How many songs went in, or -1 when the list could not be stored. */
    public int collectAlbum(Initiator initiator, String singerName, int singerId, String albumName, int albumId,
                            String intro, Context context, List<?> songs, MusicFeesDelegate feesDelegate, String source) {
        Playlist playlist = new Playlist();
        playlist.setName(albumName);
        playlist.setIntro(intro);
        playlist.setCreatorName(singerName);
        playlist.setCreatorId(singerId);
        playlist.setSourceId(albumId);
        playlist.setAlbum(true);
        List<KGMusic> musics = new ArrayList<>();
        // A null songs list becomes an empty one, so the list is still stored and the result is 0.
        // Items that are neither KGSong nor KGMusic are dropped without notice.
        for (Object song : songs == null ? new ArrayList<>() : songs) {
            if (song instanceof KGSong) {
                musics.add(((KGSong) song).toKGMusic());
            } else if (song instanceof KGMusic) {
                musics.add((KGMusic) song);
            }
        }
        // With a null model the add uses CloudMusicModel's defaults, and the broadcast's
        // iscollectPlaylist is false.
        return CloudMusicManager.getInstance().addPlaylist(initiator, playlist, context, null, musics, feesDelegate);
    }
}
