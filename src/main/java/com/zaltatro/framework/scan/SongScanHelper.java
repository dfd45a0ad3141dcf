package com.zaltatro.framework.scan;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.musiccloud.MusicCloudManager;

/** Where a song's file is: 3 when it is among the user's music cloud files, else 0. */
public class SongScanHelper {

    public static int getSourceState(KGSong song, int scene) {
        return song != null && MusicCloudManager.getInstance().getCloudFile(song.getAudioId()) != null ? 3 : 0;
    }
}
