package com.zaltatro.android.app.lyrics_video.util;

import android.opengl.Matrix;

/** The transform of the video texture's latest frame, shared by the drawer and its programs. */
public class TextureMatrix {

    private static final float[] MATRIX = new float[16];

    static {
        Matrix.setIdentityM(MATRIX, 0);
    }

    public static float[] getMatrix() {
        return MATRIX;
    }
}
