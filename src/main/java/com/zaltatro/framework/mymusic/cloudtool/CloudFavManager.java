package com.zaltatro.framework.mymusic.cloudtool;

import android.content.Context;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

import java.util.List;

/** Collects a playlist with its songs into the user's lists, and deletes such a list again. */
public class CloudFavManager {
    private static final CloudFavManager INSTANCE = new CloudFavManager();

    public static CloudFavManager getInstance() {
        return INSTANCE;
    }

    /** How many songs went in, or -1 when the list could not be stored. */
    public int addFavPlaylist(Initiator initiator, Playlist playlist, Context context, List<?> songs,
                              MusicFeesDelegate feesDelegate, String source) {
        // no added-songs toast: the collecting page tells the result (showResult)
        CloudMusicModel model = new CloudMusicModel(false, true, source, "playlist_detail", false, true);
        return CloudPlaylistManager.getInstance().addPlaylistToCloud(initiator, playlist, context, model, songs, feesDelegate);
    }

    /** Takes the collected list (by its cloud list id) out of the account's lists. */
    public boolean deleteFavPlaylist(Context context, Initiator initiator, int listId, String successText,
                                     String failText, CloudFavTraceModel traceModel) {
        return CloudFavHelper.getInstance().cancelFav(context, initiator, listId, successText, failText, traceModel);
    }
}
