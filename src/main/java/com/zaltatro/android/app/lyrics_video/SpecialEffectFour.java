/*
 * Rotates about the frame centre from -3 to +3 degrees. Progress 0.5 gives 0 degrees, which leaves
 * the picture unrotated.
 */
package com.zaltatro.android.app.lyrics_video;

import android.graphics.Matrix;

/** The pictures' move "旋转" over each beat. */
public class SpecialEffectFour extends SpecialEffect {
    public SpecialEffectFour() {
        super("旋转");
    }

    @Override
    public void transform(Matrix matrix, float progress, int width, int height) {
        matrix.setRotate(-3f + 6f * progress, width / 2f, height / 2f);
    }
}
