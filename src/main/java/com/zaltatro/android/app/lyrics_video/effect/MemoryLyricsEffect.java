package com.zaltatro.android.app.lyrics_video.effect;

/** Each line fades in slowly and fades out at its end. */
public class MemoryLyricsEffect implements LyricsEffect {
    @Override
    public float alpha(float progress) {
        return Math.min(Math.min(1f, progress * 2f), Math.min(1f, (1f - progress) * 4f));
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
