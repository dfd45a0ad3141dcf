package com.zaltatro.framework.database.program;

import com.zaltatro.framework.database.RecentPlaylistDao;

/** The programs (radio, audiobooks) an account played lately, kept as recent lists of their own kind. */
public class ProgramDao {
    /** The kind of recent list a program is saved as, beside playlists (1) and albums (2, 3). */
    public static final int TYPE_PROGRAM = 4;

    /** How many programs the account played lately. */
    public static int getCount(long userId) {
        return RecentPlaylistDao.count(TYPE_PROGRAM, userId);
    }
}
