package com.zaltatro.android.mymusic.playlist.mv.data;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.database.RecentPlaylistDao;

/** Counts the videos the account played lately, kept as recent lists of their own kind. */
public class MvHistoryCounter {
    /** The kind of recent list a video is saved as, beside playlists (1), albums (2, 3) and programs (4). */
    public static final int TYPE_VIDEO = 5;

    public static int getCount() {
        return RecentPlaylistDao.count(TYPE_VIDEO, EnvironmentHelper.getUserId());
    }
}
