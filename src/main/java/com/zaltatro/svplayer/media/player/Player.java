package com.zaltatro.svplayer.media.player;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import com.zaltatro.svplayer.media.EglHelper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * The short-video player's GL renderer: its EGL context, which the source loader's context shares,
 * and the decoders' output surfaces, each over an external texture of that context, lent out and
 * given back for the next source.
 */
public class Player {
    private final EglHelper eglHelper;
    private final ArrayDeque<Surface> freeSurfaces = new ArrayDeque<>();
    private final Map<Surface, SurfaceTexture> textures = new HashMap<>();

    public Player(EGLContext sharedContext) {
        eglHelper = new EglHelper(sharedContext, 0);
    }

    public EGLContext getEglContext() {
        return eglHelper.getEglContext();
    }

    /**
     * A surface for a decoder's frames: a given-back one, or a new one over a new external texture
     * (on a thread where a context sharing the player's is current).
     */
    public synchronized Surface takeSurface() {
        Surface surface = freeSurfaces.poll();
        if (surface != null) {
            return surface;
        }
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        SurfaceTexture surfaceTexture = new SurfaceTexture(texture[0]);
        surface = new Surface(surfaceTexture);
        textures.put(surface, surfaceTexture);
        return surface;
    }

    /** Gives a decoder's surface back; one given back already is not taken twice. */
    public synchronized void returnSurface(Surface surface) {
        if (surface != null && textures.containsKey(surface) && !freeSurfaces.contains(surface)) {
            freeSurfaces.add(surface);
        }
    }

    public synchronized void release() {
        for (Map.Entry<Surface, SurfaceTexture> entry : textures.entrySet()) {
            entry.getKey().release();
            entry.getValue().release();
        }
        textures.clear();
        freeSurfaces.clear();
        eglHelper.release();
    }
}
