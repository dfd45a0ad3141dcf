package com.zaltatro.android.app.lyrics_video;

/**
 * The music album's (lyric video's) files: its backgrounds, its templates (downloaded as a zip, unpacked into
 * TEMPLATE_DIR) and the share panel's preview video and thumbnail.
 */
public class LyricsVideoPaths {
    public static final String DIR = LyricsVideoFiles.DIR;
    public static final String BACKGROUND_DIR = DIR + "background";
    public static final String DEFAULT_BACKGROUND = DIR + "default_background.jpg";
    public static final String TEMPLATE_DIR = DIR + "template";
    public static final String TEMPLATE_DOWNLOAD_PATH = DIR + "template.zip";
    public static final String PREVIEW_THUMB = TEMPLATE_DIR + "/preview.jpg";
    public static final String PREVIEW_VIDEO = TEMPLATE_DIR + "/preview.mp4";
}
