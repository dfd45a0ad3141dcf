package com.zaltatro.android.app.lyrics_video.model;

/** Where a lyric line's picture goes in the lyric view at a moment: its top-left (px), its scale and its alpha. */
public class LyricsLineLayout {
    public float x;
    public float y;
    public float scale = 1f;
    public float alpha = 1f;
}
