/*
 * setTranslate replaces the matrix. It shifts the picture up by up to a tenth of the height:
 * progress 0.5 on 1280 px gives -64 px.
 */
package com.zaltatro.android.app.lyrics_video;

import android.graphics.Matrix;

/** The pictures' move "上移" over each beat. */
public class SpecialEffectFive extends SpecialEffect {
    public SpecialEffectFive() {
        super("上移");
    }

    @Override
    public void transform(Matrix matrix, float progress, int width, int height) {
        matrix.setTranslate(0, -0.1f * height * progress);
    }
}
