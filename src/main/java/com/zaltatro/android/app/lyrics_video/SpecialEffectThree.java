/*
 * Scales about the frame centre from 1.1 down to 1.0 as progress goes from 0 to 1. At progress 0.5
 * the factor is 1.05.
 */
package com.zaltatro.android.app.lyrics_video;

import android.graphics.Matrix;

/** The pictures' move "拉远" over each beat. */
public class SpecialEffectThree extends SpecialEffect {
    public SpecialEffectThree() {
        super("拉远");
    }

    @Override
    public void transform(Matrix matrix, float progress, int width, int height) {
        matrix.setScale(1.1f - 0.1f * progress, 1.1f - 0.1f * progress, width / 2f, height / 2f);
    }
}
