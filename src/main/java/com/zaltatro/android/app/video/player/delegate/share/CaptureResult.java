package com.zaltatro.android.app.video.player.delegate.share;

import android.graphics.Bitmap;

/** A screen capture to share as an image: the saved file's path and its bitmap. */
public class CaptureResult {
    public String path;
    public Bitmap bitmap;
}
