package com.zaltatro.android.app.lyrics_video.effect;

/** Each line pops in larger and settles to its size. */
public class HipHopLyricsEffect implements LyricsEffect {
    @Override
    public float alpha(float progress) {
        return 1f;
    }

    @Override
    public float scale(float progress) {
        return 1f + 0.3f * Math.max(0f, 1f - progress * 4f);
    }

    @Override
    public float offsetY(float progress) {
        return 0f;
    }
}
