package com.zaltatro.framework.database;

import android.content.ContentValues;

import com.zaltatro.common.app.KGCommonApplication;

/** The playlists' entries under the name some pages use (see {@link PlaylistSongDao}), and the lists' state. */
public class PlaylistDao extends PlaylistSongDao {

    public static int countSongInPlaylist(long playlistId, long mixId, String hash) {
        return countSong(playlistId, mixId, hash);
    }

    /** Sets the offline state of all the lists that the user owns. */
    public static int resetState(long userId, int state) {
        ContentValues values = new ContentValues();
        values.put("offline_state", state);
        return KGCommonApplication.getContext().getContentResolver().update(KGPlayListDao.CONTENT_URI, values,
                "list_user_id = ?", new String[]{String.valueOf(userId)});
    }
}
