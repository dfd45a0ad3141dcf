package com.zaltatro.framework.mymusic.cloudtool;

import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.NetworkUtils;

/**
 * Checks where a local song's file comes from before the song is fetched again (a quality
 * upgrade). With no network the source stays unchecked (0); otherwise a song recorded as a third
 * party's (2) stays so and any other counts as our own (1).
 */
public class MusicSourceChecker {

    /** A checked copy of the song, or null for none; the song handed in is left as it was. */
    public static LocalMusic checkedCopy(LocalMusic source) {
        if (source == null) {
            return null;
        }
        LocalMusic music = source.copy();
        if (!NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            music.setMusicSource(0);
        } else if (music.getMusicSource() != 2) {
            music.setMusicSource(1);
        }
        return music;
    }
}
