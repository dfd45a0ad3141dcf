package com.zaltatro.android.app.lyrics_video;

import com.zaltatro.common.constant.KugouPaths;

/** The lyric video's working files: the published video's cover, and the small copies of its pictures for upload. */
public class LyricsVideoFiles {

    public static final String DIR = KugouPaths.otherImageDir + ".lyricsvideo/";
    public static final String THUMB_PATH = DIR + "thumb.jpg";

    public static String getImagePath(int index) {
        return DIR + "upload_" + index + ".jpg";
    }
}
