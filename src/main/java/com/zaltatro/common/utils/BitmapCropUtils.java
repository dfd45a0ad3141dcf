package com.zaltatro.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapCropUtils {
    public static Bitmap addColorMask(Bitmap bitmap, int color) {
        return maskWithColor(bitmap, color);
    }

    public static Bitmap applyMask(Bitmap bitmap, int color) {
        return maskWithColor(bitmap, color);
    }

    public static Bitmap createColorBitmap(int color) {
        return createColorBitmap(color, 1, 1);
    }

    /** A bitmap of the size filled with the colour, e.g. opaque white (-1) behind the main page's arc. */
    public static Bitmap createColorBitmap(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The part of the bitmap at (left, top), width wide and height high, in pixels, kept within it; null for none. */
    public static Bitmap crop(Bitmap bitmap, int left, int top, int width, int height) {
        if (!isAvailable(bitmap)) {
            return null;
        }
        int x = Math.max(0, Math.min(left, bitmap.getWidth() - 1));
        int y = Math.max(0, Math.min(top, bitmap.getHeight() - 1));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, Math.min(width, bitmap.getWidth() - x)), Math.max(1, Math.min(height, bitmap.getHeight() - y)));
    }

    public static Bitmap decodeFile(String path) {
        return path == null ? null : android.graphics.BitmapFactory.decodeFile(path);
    }

    /** The image file, decoded at a power-of-two reduction no smaller than width by height pixels. */
    public static Bitmap decodeFile(String path, int width, int height) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return android.graphics.BitmapFactory.decodeFile(path, options);
    }

    /** The image resource (resId, its id). */
    public static Bitmap decodeResource(Resources resources, Object resId) {
        return android.graphics.BitmapFactory.decodeResource(resources, ((Number) resId).intValue());
    }

    /** The image resource scaled to width by height pixels. */
    public static Bitmap decodeResource(Resources resources, int resId, int width, int height) {
        Bitmap bitmap = decodeResource(resources, resId);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /** How far the photo file is turned, by its EXIF orientation (0 where it tells none). */
    public static int getRotateDegree(String path) {
        try {
            int orientation = new android.media.ExifInterface(path).getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 1);
            return orientation == 6 ? 90 : orientation == 3 ? 180 : orientation == 8 ? 270 : 0;
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    /** A bitmap that can still be drawn: there and not recycled. */
    public static boolean isAvailable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static boolean isUsable(Bitmap bitmap) {
        return bitmap instanceof Bitmap && isAvailable(bitmap);
    }

    public static boolean isValid(Bitmap bitmap) {
        return isAvailable(bitmap);
    }

    /** Loads the image at the address into the view, showing the placeholder (placeholderResId) meanwhile. */
    public static void loadBitmap(ImageView imageView, String url, int placeholderResId) {
        com.bumptech.glide.Glide.with(imageView.getContext()).load(url).placeholder(placeholderResId).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, int placeholderResId) {
        loadBitmap(imageView, url, placeholderResId);
    }

    public static void loadInto(ImageView imageView, String url, int placeholderResId) {
        loadBitmap(imageView, url, placeholderResId);
    }

    /** A copy of the bitmap with the colour (e.g. 20% black) drawn over it; null for none. */
    public static Bitmap maskWithColor(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        Bitmap masked = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new android.graphics.Canvas(masked).drawColor(color);
        return masked;
    }

    public static Bitmap overlayColor(Bitmap bitmap, int color) {
        return maskWithColor(bitmap, color);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (isAvailable(bitmap)) {
            bitmap.recycle();
        }
    }

    /** The bitmap turned by degree degrees; the same bitmap for none. */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        if (!isAvailable(bitmap) || degree % 360 == 0) {
            return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap scaled to width by height pixels. */
    public static Bitmap scale(Bitmap bitmap, double width, double height) {
        return !isAvailable(bitmap) ? null : Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) width), Math.max(1, (int) height), true);
    }

    /** A copy of the bitmap painted in the colour where it is drawn. */
    public static Bitmap tint(Bitmap bitmap, int color) {
        if (!isAvailable(bitmap)) {
            return null;
        }
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColorFilter(new android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN));
        new android.graphics.Canvas(tinted).drawBitmap(bitmap, 0, 0, paint);
        return tinted;
    }
}
