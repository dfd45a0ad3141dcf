package com.zaltatro.framework.scan;

import java.util.Arrays;
import java.util.List;

/** Whether a file's extension is one of the audio formats the player plays. */
public class AudioFormatUtil {

    private static final List<String> FORMATS = Arrays.asList("mp3", "m4a", "aac", "flac", "wav", "ogg", "ape", "wma", "amr", "mp4");

    public static boolean isSupported(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        return dot >= 0 && FORMATS.contains(path.substring(dot + 1).toLowerCase());
    }
}
