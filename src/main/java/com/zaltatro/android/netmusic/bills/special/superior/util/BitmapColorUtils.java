package com.zaltatro.android.netmusic.bills.special.superior.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Colours and backgrounds that a list page's header takes from its cover: the cover's theme colour
 * (its mean colour, darkened so that white text stays readable on it) and the header's background
 * (the cover cropped to the header's size under a dark veil).
 */
public class BitmapColorUtils {

    /** The mean colour of the cover, at most 60% bright; black for no cover. */
    public static int getThemeColor(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return Color.BLACK;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 16, 16, true);
        long r = 0;
        long g = 0;
        long b = 0;
        int count = small.getWidth() * small.getHeight();
        for (int y = 0; y < small.getHeight(); y++) {
            for (int x = 0; x < small.getWidth(); x++) {
                int pixel = small.getPixel(x, y);
                r += Color.red(pixel);
                g += Color.green(pixel);
                b += Color.blue(pixel);
            }
        }
        float[] hsv = new float[3];
        Color.RGBToHSV((int) (r / count), (int) (g / count), (int) (b / count), hsv);
        hsv[2] = Math.min(hsv[2], 0.6F);
        return Color.HSVToColor(hsv);
    }

    /** The cover cropped from its middle to width x height, under a veil of 30% black. */
    public static Bitmap createHeaderBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || bitmap.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap header = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(header);
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        int srcWidth = Math.round(width / scale);
        int srcHeight = Math.round(height / scale);
        int left = (bitmap.getWidth() - srcWidth) / 2;
        int top = (bitmap.getHeight() - srcHeight) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + srcWidth, top + srcHeight),
                new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(Color.argb(77, 0, 0, 0));
        return header;
    }
}
