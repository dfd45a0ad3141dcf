/*
 * setTranslate replaces the matrix. It shifts the picture left by up to a tenth of the width:
 * progress 0.5 on 720 px gives -36 px.
 */
package com.zaltatro.android.app.lyrics_video;

import android.graphics.Matrix;

/** The pictures' move "平移" over each beat. */
public class SpecialEffectTwo extends SpecialEffect {
    public SpecialEffectTwo() {
        super("平移");
    }

    @Override
    public void transform(Matrix matrix, float progress, int width, int height) {
        matrix.setTranslate(-0.1f * width * progress, 0);
    }
}
