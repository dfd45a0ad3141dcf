package com.zaltatro.android.netmusic.bills;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.utils.SongInfoHelper;

/** The online lists' song actions. */
public class MusicUtils {

    /** The song's info page, from an online list (no list of the user's own). */
    public static void startMusicEdit(KGMusic music, DelegateFragment fragment) {
        if (music != null) {
            SongInfoHelper.showSongInfo(music, music.getMixId(), 0, fragment, false);
        }
    }
}
