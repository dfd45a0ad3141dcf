package com.zaltatro.android.app.lyrics_video.effect;

/** Each line drifts upward while it is sung. */
public class LingerLyricsEffect implements LyricsEffect {
    @Override
    public float alpha(float progress) {
        return 1f;
    }

    @Override
    public float scale(float progress) {
        return 1f;
    }

    @Override
    public float offsetY(float progress) {
        return 0.5f - progress;
    }
}
