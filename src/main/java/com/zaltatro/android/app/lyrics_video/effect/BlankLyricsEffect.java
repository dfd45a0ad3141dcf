/*
 * Keeps every line invisible at any progress, with scale and offset left at their neutral values.
 */
package com.zaltatro.android.app.lyrics_video.effect;

/** No lyrics: every line is hidden. */
public class BlankLyricsEffect implements LyricsEffect {
    @Override
    public float alpha(float progress) {
        return 0f;
    }

    @Override
    public float scale(float progress) {
        return 1f;
    }

    @Override
    public float offsetY(float progress) {
        return 0f;
    }
}
