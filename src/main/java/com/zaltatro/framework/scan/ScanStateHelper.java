package com.zaltatro.framework.scan;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.musiccloud.MusicCloudManager;

/** Where a song of a list stands: 3 in the music cloud, 1 downloaded here, 0 neither. */
public class ScanStateHelper {

    /** source names the list asking (1001 the online song lists). */
    public static int getState(KGSong song, int source) {
        if (song == null) {
            return 0;
        }
        if (MusicCloudManager.getInstance().findFile(song.getMixId()) != null) {
            return 3;
        }
        return song.isFileDownloaded() ? 1 : 0;
    }
}
