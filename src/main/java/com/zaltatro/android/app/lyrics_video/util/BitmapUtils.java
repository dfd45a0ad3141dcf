package com.zaltatro.android.app.lyrics_video.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Bitmap steps of the lyric video: decode a picture at about a size, crop it to an aspect ratio,
 * lay a colour over it, rotate it. Each step gives null for a null input.
 */
public class BitmapUtils {

    /**
     * Decodes the file at no less than about width x height (a power-of-two sample size), or with
     * mutable set, as a mutable copy. Null when the file can't be decoded.
     */
    public static Bitmap decode(String path, int width, int height, boolean mutable) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (width > 0 && height > 0
                && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inMutable = mutable;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The centre part of the bitmap whose width / height is ratio. */
    public static Bitmap cropToRatio(Bitmap bitmap, float ratio) {
        if (bitmap == null || ratio <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        if (cropWidth == width && cropHeight == height) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /** A copy with the colour (alpha included) drawn over it. */
    public static Bitmap applyColorMask(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(color);
        return result;
    }

    /** The bitmap turned by the given degrees. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
