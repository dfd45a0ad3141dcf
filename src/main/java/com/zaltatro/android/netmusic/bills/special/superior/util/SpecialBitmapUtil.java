package com.zaltatro.android.netmusic.bills.special.superior.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/** The bitmaps of a playlist header: its blurred cover, the skin's head, rounded tab bars and overlays. */
public class SpecialBitmapUtil {
    /** The cover is shrunk by this much and stretched back, which blurs it. */
    static final int BLUR_SCALE = 16;

    public static Bitmap createBlurCover(Bitmap cover) {
        if (cover == null || cover.isRecycled()) {
            return null;
        }
        int w = Math.max(1, cover.getWidth() / BLUR_SCALE);
        int h = Math.max(1, cover.getHeight() / BLUR_SCALE);
        Bitmap small = Bitmap.createScaledBitmap(cover, w, h, true);
        return Bitmap.createScaledBitmap(small, cover.getWidth(), cover.getHeight(), true);
    }

    /** The skin's head picture, darkened a little so that white text stays readable on it. */
    public static Bitmap createSkinHeadBitmap(Bitmap head) {
        if (head == null || head.isRecycled()) {
            return null;
        }
        Bitmap result = head.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(Color.argb(0x33, 0, 0, 0));
        return result;
    }

    /** The bitmap on background with its top corners (all four with roundBottom) rounded by radius. */
    public static Bitmap roundTopCorners(Bitmap source, int radius, boolean roundBottom, int background) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(background);
        float r = radius;
        float[] radii = roundBottom ? new float[]{r, r, r, r, r, r, r, r} : new float[]{r, r, r, r, 0, 0, 0, 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(source, 0, 0, null);
        return result;
    }

    public static Bitmap createColorBitmap(int color, int width, int height) {
        Bitmap result = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        result.eraseColor(color);
        return result;
    }

    /** top drawn over bottom, at its top left corner. */
    public static Bitmap overlay(Bitmap bottom, Bitmap top) {
        if (bottom == null) {
            return top;
        }
        Bitmap result = bottom.copy(Bitmap.Config.ARGB_8888, true);
        if (top != null && !top.isRecycled()) {
            new Canvas(result).drawBitmap(top, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }
}
