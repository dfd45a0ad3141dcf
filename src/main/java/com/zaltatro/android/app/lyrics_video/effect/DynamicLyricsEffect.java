package com.zaltatro.android.app.lyrics_video.effect;

/** Each line slides up into place while it fades in. */
public class DynamicLyricsEffect implements LyricsEffect {
    @Override
    public float alpha(float progress) {
        return Math.min(1f, progress * 4f);
    }

    @Override
    public float scale(float progress) {
        return 1f;
    }

    @Override
    public float offsetY(float progress) {
        return Math.max(0f, 1f - progress * 4f);
    }
}
