package com.zaltatro.android.netmusic.lyric.local;

import com.zaltatro.babu.file.LyricFileUtils;

import java.io.File;

/**
 * Finds a lyric already kept on this device for a song: in the lyrics folder, a file named by the
 * song's hash or by its "singer - song" name, as .krc or .lrc or bare. Nothing is fetched.
 */
public class LocalLyricFinder {

    /** The kept lyric's path, or null when none is kept; sourcePath only says which page asks. */
    public String findLyricPath(String displayName, String hash, String sourcePath) {
        for (String name : new String[]{hash, displayName}) {
            if (name == null || name.isEmpty()) {
                continue;
            }
            for (String suffix : new String[]{".krc", ".lrc", ""}) {
                File file = new File(LyricFileUtils.getLyricFilePath(name + suffix));
                if (file.isFile()) {
                    return file.getPath();
                }
            }
        }
        return null;
    }
}
