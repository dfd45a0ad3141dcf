package com.zaltatro.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapCropUtils {
    public static Bitmap a(Resources p0, Object p1) {
        return decodeResource(p0, p1);
    }

    public static Bitmap addColorMask(Bitmap p0, int p1) {
        return maskWithColor(p0, p1);
    }

    public static Bitmap applyMask(Bitmap p0, int p1) {
        return maskWithColor(p0, p1);
    }

    public static Bitmap createColorBitmap(int p0) {
        return createColorBitmap(p0, 1, 1);
    }

    /** A bitmap of the size filled with the colour, e.g. opaque white (-1) behind the main page's arc. */
    public static Bitmap createColorBitmap(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The part of the bitmap at (p1, p2), p3 wide and p4 high, in pixels, kept within it; null for none. */
    public static Bitmap crop(Bitmap p0, int p1, int p2, int p3, int p4) {
        if (!isAvailable(p0)) {
            return null;
        }
        int x = Math.max(0, Math.min(p1, p0.getWidth() - 1));
        int y = Math.max(0, Math.min(p2, p0.getHeight() - 1));
        return Bitmap.createBitmap(p0, x, y, Math.max(1, Math.min(p3, p0.getWidth() - x)), Math.max(1, Math.min(p4, p0.getHeight() - y)));
    }

    public static Bitmap decodeFile(String p0) {
        return p0 == null ? null : android.graphics.BitmapFactory.decodeFile(p0);
    }

    /** The image file, decoded at a power-of-two reduction no smaller than p1 by p2 pixels. */
    public static Bitmap decodeFile(String p0, int p1, int p2) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(p0, options);
        options.inSampleSize = 1;
        while (p1 > 0 && p2 > 0 && options.outWidth / (options.inSampleSize * 2) >= p1 && options.outHeight / (options.inSampleSize * 2) >= p2) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return android.graphics.BitmapFactory.decodeFile(p0, options);
    }

    /** The image resource (p1, its id). */
    public static Bitmap decodeResource(Resources p0, Object p1) {
        return android.graphics.BitmapFactory.decodeResource(p0, ((Number) p1).intValue());
    }

    /** The image resource scaled to p2 by p3 pixels. */
    public static Bitmap decodeResource(Resources p0, int p1, int p2, int p3) {
        Bitmap bitmap = decodeResource(p0, p1);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, Math.max(1, p2), Math.max(1, p3), true);
    }

    /** How far the photo file is turned, by its EXIF orientation (0 where it tells none). */
    public static int getRotateDegree(String p0) {
        try {
            int orientation = new android.media.ExifInterface(p0).getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 1);
            return orientation == 6 ? 90 : orientation == 3 ? 180 : orientation == 8 ? 270 : 0;
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    /** A bitmap that can still be drawn: there and not recycled. */
    public static boolean isAvailable(Bitmap p0) {
        return p0 != null && !p0.isRecycled();
    }

    public static boolean isUsable(Object p0) {
        return p0 instanceof Bitmap && isAvailable((Bitmap) p0);
    }

    public static boolean isValid(Bitmap p0) {
        return isAvailable(p0);
    }

    /** Loads the image at the address into the view, showing the placeholder (p2) meanwhile. */
    public static void loadBitmap(ImageView p0, String p1, int p2) {
        com.bumptech.glide.Glide.with(p0.getContext()).load(p1).placeholder(p2).into(p0);
    }

    public static void loadImage(ImageView p0, String p1, int p2) {
        loadBitmap(p0, p1, p2);
    }

    public static void loadInto(ImageView p0, String p1, int p2) {
        loadBitmap(p0, p1, p2);
    }

    /** A copy of the bitmap with the colour (e.g. 20% black) drawn over it; null for none. */
    public static Bitmap maskWithColor(Bitmap p0, int p1) {
        if (p0 == null) {
            return null;
        }
        Bitmap masked = p0.copy(Bitmap.Config.ARGB_8888, true);
        new android.graphics.Canvas(masked).drawColor(p1);
        return masked;
    }

    public static Bitmap overlayColor(Bitmap p0, int p1) {
        return maskWithColor(p0, p1);
    }

    public static void recycleBitmap(Bitmap p0) {
        if (isAvailable(p0)) {
            p0.recycle();
        }
    }

    /** The bitmap turned by p1 degrees; the same bitmap for none. */
    public static Bitmap rotate(Bitmap p0, int p1) {
        if (!isAvailable(p0) || p1 % 360 == 0) {
            return p0;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(p1);
        return Bitmap.createBitmap(p0, 0, 0, p0.getWidth(), p0.getHeight(), matrix, true);
    }

    /** The bitmap scaled to p1 by p2 pixels. */
    public static Bitmap scale(Bitmap p0, double p1, double p2) {
        return !isAvailable(p0) ? null : Bitmap.createScaledBitmap(p0, Math.max(1, (int) p1), Math.max(1, (int) p2), true);
    }

    /** A copy of the bitmap painted in the colour where it is drawn. */
    public static Bitmap tint(Bitmap p0, int p1) {
        if (!isAvailable(p0)) {
            return null;
        }
        Bitmap tinted = Bitmap.createBitmap(p0.getWidth(), p0.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColorFilter(new android.graphics.PorterDuffColorFilter(p1, android.graphics.PorterDuff.Mode.SRC_IN));
        new android.graphics.Canvas(tinted).drawBitmap(p0, 0, 0, paint);
        return tinted;
    }
}
