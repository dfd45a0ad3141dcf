package com.zaltatro.android.app.lyrics_video.effect;

/** Each line fades in over its first fifth and stays. */
public class CityLyricsEffect implements LyricsEffect {
    @Override
    public float alpha(float progress) {
        return Math.min(1f, progress * 5f);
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
