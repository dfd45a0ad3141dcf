package com.zaltatro.android.netmusic.search.util;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.feesmgr.FeeManager;

import java.util.List;

/** Brings the fee state (charge, privilege, fee status, pay block) of listed songs up to date. It blocks. */
public class SongStatHelper {

    public static void updateSongStates(List<KGSong> songs) {
        if (songs == null) {
            return;
        }
        for (KGSong song : songs) {
            if (song != null) {
                FeeManager.getInstance().newTask(song).execute(false, new FeeManager.QueryOption(true));
            }
        }
    }
}
