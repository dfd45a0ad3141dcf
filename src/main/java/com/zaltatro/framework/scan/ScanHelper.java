package com.zaltatro.framework.scan;

import com.zaltatro.common.constant.KugouPaths;

/** What a local file is, by its name: the app's encrypted (fee-protected) music files. */
public class ScanHelper {
    /** A file the app wrote encrypted (.kgm, .kgma): it plays only through the app, under its fee rules. */
    public static boolean isEncryptedFile(String path) {
        return path != null && (path.endsWith(KugouPaths.kgmSuffix) || path.endsWith(KugouPaths.kgmaSuffix));
    }

    public static boolean isProtectedFile(String path) {
        return isEncryptedFile(path);
    }

    /**
     * Where the song of a list (shown on the page entry) is kept: 3 in the user's music cloud, 1 as a file on this
     * device, 0 online only.
     */
    public static int getEntryType(com.zaltatro.android.common.entity.KGSong song, int entry) {
        if (song == null) {
            return 0;
        }
        if (song.getAudioId() > 0
                && com.zaltatro.android.musiccloud.MusicCloudManager.getInstance().getFileByAudioId(song.getAudioId()) != null) {
            return 3;
        }
        return song.hasLocalFile() ? 1 : 0;
    }
}
