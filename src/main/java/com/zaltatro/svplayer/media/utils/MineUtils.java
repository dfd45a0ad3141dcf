package com.zaltatro.svplayer.media.utils;

/** What a stream's mime type says about it. */
public class MineUtils {

    public static boolean isH265(String mime) {
        return "video/hevc".equals(mime);
    }
}
