package com.zaltatro.android.app.lyrics_video.effect;

/**
 * How a lyric line shows over its time (progress 0..1 from the line's start to its end): its
 * opacity, its scale and its vertical offset (a share of the line's height).
 */
public interface LyricsEffect {
    float alpha(float progress);

    float scale(float progress);

    float offsetY(float progress);
}
