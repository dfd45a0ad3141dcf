package com.zaltatro.android.app.lyrics_video;

/**
 * How a lyrics video is made: its frame size (a portrait 720 x 1280), and whether the beat layer
 * is blended over the picture.
 */
public class LyricsVideoConfig {
    public static final VideoSize videoSize = new VideoSize(720, 1280);
    public static boolean blendEnabled = true;

    /** A frame size in pixels. */
    public static class VideoSize {
        public final int width;
        public final int height;

        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
