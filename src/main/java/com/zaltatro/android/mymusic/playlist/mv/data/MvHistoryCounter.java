package com.zaltatro.android.mymusic.playlist.mv.data;

/** Counts the videos the account played lately (RecentMvHelper's history). */
public class MvHistoryCounter {

    public static int getCount() {
        return RecentMvHelper.count();
    }
}
