package com.zaltatro.android.app.lyrics_video;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/** Where the lyric videos are written, and their frame size. */
public class VideoConstants {
    public static final String OUTPUT_DIR = new File(KGCommonApplication.getContext().getExternalFilesDir(null) != null
            ? KGCommonApplication.getContext().getExternalFilesDir(null) : KGCommonApplication.getContext().getFilesDir(),
            "lyrics_video").getAbsolutePath();

    public static class Size {
        public static final int WIDTH = LyricsVideoConfig.videoSize.width;
        public static final int HEIGHT = LyricsVideoConfig.videoSize.height;
    }

    /** A new file for the next video, named by the time it is made. */
    public static String createOutputPath() {
        return new File(OUTPUT_DIR, "lyrics_video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
