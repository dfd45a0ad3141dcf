package com.zaltatro.framework.mymusic.cloudtool;

import android.content.Context;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.database.KGPlayListDao;

import java.util.List;

/**
 * Deletes the lists picked on the my-lists page at once, each with its entries (by its local id);
 * the page tells the user and refreshes itself by the answer.
 */
public class CloudPlaylistDeleter {
    private static final CloudPlaylistDeleter INSTANCE = new CloudPlaylistDeleter();

    public static CloudPlaylistDeleter getInstance() {
        return INSTANCE;
    }

    /** Whether every list was deleted; listType is the page's kind of lists (2: the user's). */
    public boolean delete(Context context, Initiator initiator, List<Playlist> playlists, int listType,
                          List<CloudFavTraceModel> traceModels) {
        if (playlists == null || playlists.isEmpty()) {
            return false;
        }
        boolean all = true;
        for (Playlist playlist : playlists) {
            all &= playlist != null && KGPlayListDao.deletePlaylist(playlist.getId());
        }
        return all;
    }
}
