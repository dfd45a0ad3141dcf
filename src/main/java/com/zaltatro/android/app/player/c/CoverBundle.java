/*
 * Holds one cover's full and blurred bitmaps, its size, and loading and selected flags.
 */
package com.zaltatro.android.app.player.c;

import android.graphics.Bitmap;

public class CoverBundle {
    public Bitmap bitmap;
    public Bitmap blurredBitmap;
    public Dimension size;
    public boolean loading = false;
    public boolean selected;
}
