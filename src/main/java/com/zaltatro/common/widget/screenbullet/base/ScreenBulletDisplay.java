/*
 * Connects a canvas provider to a drawing thread and forwards every drawer call to it. For a
 * SurfaceView or ScreenBulletTextureView, the thread is created and started when the surface
 * becomes available, and quit and dropped when the surface is destroyed. Its lanes and items
 * therefore live only as long as one surface, and a new surface starts with empty ones. Any other
 * provider gets an unstarted thread at construction, whose handler runs on the main looper. While
 * no thread exists, the forwarding methods return defaults.
 */
package com.zaltatro.common.widget.screenbullet.base;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.zaltatro.common.widget.screenbullet.bullet.AbsScreenBulletItem;
import com.zaltatro.common.widget.screenbullet.thread.ScreenBulletDrawingThread;
import com.zaltatro.common.widget.screenbullet.widget.ICanvasProvider;
import com.zaltatro.common.widget.screenbullet.widget.ScreenBulletTextureView;

/**
 * {@link ScreenBulletDisplay} 是ScreenBulletDrawingThread的代理，创建的时候创建一个绘制线程来管理它
 */
public class ScreenBulletDisplay
        implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener, IBulletDrawer {
    /**
     * Kept so that each new surface can get a fresh thread bound to the same provider.
     */
    private ICanvasProvider canvasProvider;

    public ScreenBulletDisplay(ICanvasProvider canvasProvider) {
        this.canvasProvider = canvasProvider;
        if (canvasProvider instanceof SurfaceView) {
            setupSurfaceView((SurfaceView) canvasProvider);
        } else if (canvasProvider instanceof ScreenBulletTextureView) {
            setupTextureView((ScreenBulletTextureView) canvasProvider);
        } else {
            // This thread is never started, so the main-looper handler from initHandler runs its
            // messages, and scheduleDraw then picks the invalidate loop.
            drawingThread = new ScreenBulletDrawingThread(canvasProvider);
            drawingThread.initHandler();
        }
    }

    private void setupSurfaceView(SurfaceView surfaceView) {
        // On top, with a transparent format, so pixels cleared each frame show the content
        // beneath.
        surfaceView.setZOrderOnTop(true);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        surfaceView.getHolder().addCallback(this);
    }

    private void setupTextureView(ScreenBulletTextureView textureView) {
        // Non-opaque so that cleared pixels reveal what lies behind the view.
        textureView.setOpaque(false);
        textureView.setSurfaceTextureListener(this);
    }


    /**
     * Null before a surface exists and after it is destroyed; each forwarding method checks for
     * that.
     */
    private ScreenBulletDrawingThread drawingThread;


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        drawingThread = new ScreenBulletDrawingThread(canvasProvider);
        // start runs the looper, and onLooperPrepared then creates the handler on it.
        drawingThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Looper quit discards queued messages; dropping the reference makes later calls fall back
        // to defaults.
        drawingThread.quit();
        drawingThread = null;
        // Returning true lets the system release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawingThread = new ScreenBulletDrawingThread(canvasProvider);
        drawingThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        drawingThread.quit();
        drawingThread = null;
    }

    @Override
    public void addItem(AbsScreenBulletItem item) {
        // Like the methods below, this does nothing without a live drawing thread.
        if (drawingThread == null) {
            return;
        }
        drawingThread.addItem(item);
    }

    @Override
    public boolean isRunning() {
        if (drawingThread == null) {
            return false;
        }
        return drawingThread.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public int getAvailableLane() {
        if (drawingThread == null) {
            // Matches the no-lane value the thread itself returns when no lane fits.
            return Integer.MIN_VALUE;
        }
        return drawingThread.getAvailableLane();
    }

    @Override
    public boolean hasItems() {
        if (drawingThread == null) {
            return false;
        }
        return drawingThread.hasItems();
    }

    @Override
    public void release() {
        if (drawingThread == null) {
            return;
        }
        // The released thread stays referenced, and isRunning then reports false.
        drawingThread.release();
    }
}
