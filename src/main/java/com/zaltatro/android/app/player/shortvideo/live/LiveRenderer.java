package com.zaltatro.android.app.player.shortvideo.live;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Plain stand-in for the live SDK's GL renderer of the live preview (a renderer is not rebuilt here): while enabled
 * it clears the preview to black each frame; the player's pictures are not drawn.
 */
public class LiveRenderer implements GLSurfaceView.Renderer {

    private LivePlayer player;
    private volatile boolean enabled;

    public static LiveRenderer create() {
        return new LiveRenderer();
    }

    public void setPlayer(LivePlayer player) {
        this.player = player;
    }

    public void enable() {
        enabled = true;
    }

    /** Nothing of a stream is kept between streams. */
    public void reset() {
    }

    public void release() {
        enabled = false;
        player = null;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (enabled) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }
}
