package com.zaltatro.common.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The one camera that the QR scan uses: it opens the back camera on a surface, runs its preview,
 * hands one preview frame at a time to a handler (what, width, height, the frame's bytes) and asks
 * for auto focus again after each focus.
 */
public final class CameraManager {

    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private static CameraManager cameraManager;

    private Camera camera;
    private Point resolution;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public static CameraManager getInstance() {
        return cameraManager;
    }

    /** Opens the camera on the surface; the preview size is the camera's own. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        Camera.Size size = camera.getParameters().getPreviewSize();
        resolution = size == null ? new Point() : new Point(size.width, size.height);
    }

    /** The preview's size, the camera's width as x and height as y. */
    public Point getResolution() {
        return resolution;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /** Stops the preview and lets the camera go. */
    public void stopPreview() {
        if (camera != null) {
            if (previewing) {
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }

    public void pausePreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public void resumePreview() {
        startPreview();
    }

    /** The next preview frame goes to handler as message what, with its width and height. */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera c) {
                if (handler != null && resolution != null) {
                    handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
                }
            }
        });
    }

    /** Focuses, then after a short wait sends handler the message what to focus again. */
    public void requestAutoFocus(final Handler handler, final int what) {
        if (camera == null || !previewing) {
            return;
        }
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera c) {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(what, AUTO_FOCUS_INTERVAL_MS);
                    }
                }
            });
        } catch (RuntimeException e) {
            // a camera without auto focus: the frames come unfocused
        }
    }
}
