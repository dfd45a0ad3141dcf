/*
 * Scales about the frame centre from 1.0 to 1.1 as progress goes from 0 to 1. At progress 0.5 the
 * factor is 1.05.
 */
package com.zaltatro.android.app.lyrics_video;

import android.graphics.Matrix;

/** The pictures' move "缩放" over each beat. */
public class SpecialEffectOne extends SpecialEffect {
    public SpecialEffectOne() {
        super("缩放");
    }

    @Override
    public void transform(Matrix matrix, float progress, int width, int height) {
        matrix.setScale(1f + 0.1f * progress, 1f + 0.1f * progress, width / 2f, height / 2f);
    }
}
