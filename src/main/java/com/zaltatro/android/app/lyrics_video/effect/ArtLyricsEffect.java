/*
 * Gives a lyric line's look at its progress 0..1 through alpha, scale and vertical offset.
 */
package com.zaltatro.android.app.lyrics_video.effect;

/** Each line grows slowly from a little smaller. */
public class ArtLyricsEffect implements LyricsEffect {
    @Override
    public float alpha(float progress) {
        // Fully shown from a third of the way on; at progress 0.15, alpha is 0.45.
        return Math.min(1f, progress * 3f);
    }

    @Override
    public float scale(float progress) {
        // Grows linearly from 90% size at 0 to full size at 1.
        return 0.9f + 0.1f * progress;
    }

    @Override
    public float offsetY(float progress) {
        return 0f;
    }
}
