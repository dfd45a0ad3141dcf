/*
 * Small bitmap helpers: checks whether a bitmap can be used, decodes bitmaps from files or Base64
 * text, crops them, fills new bitmaps with one colour, tints copies, and writes bitmaps out as
 * JPEG bytes or image files. isValid is the shared test, and most methods use it before touching a
 * bitmap. An unusable bitmap is null, recycled or zero-sized, and these methods hand it back as
 * is, turn it into null, or answer false. Decoding returns null for a null path, and BitmapFactory
 * also returns null when the bytes are not an image.
 */
package com.zaltatro.common.utils;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    public static Bitmap addColorMask(Bitmap bitmap, int color) {
        // A copy with the colour painted over it.
        if (!isValid(bitmap)) {
            // Null, recycled or empty input comes back as it is, not copied.
            return bitmap;
        }
        // The copy is mutable ARGB_8888 because a Canvas can only draw into a mutable bitmap, and
        // the caller's bitmap stays unchanged.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // drawColor blends over the picture, so the colour's alpha decides how much shows through:
        // half-transparent black darkens it by about half, and an opaque colour hides it
        // completely.
        new android.graphics.Canvas(copy).drawColor(color);
        return copy;
    }

    /**
     * Lets through only a bitmap that passes isValid; anything else becomes null.
     */
    public static Bitmap checkBitmap(Bitmap bitmap) {
        return isValid(bitmap) ? bitmap : null;
    }

    public static ByteArrayOutputStream compressToSize(Bitmap bitmap, int maxBytes, int startQuality) {
        // Lowers the quality from startQuality until the picture fits in maxBytes bytes (or quality 10 is reached).
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = startQuality;
        // This is a do-while, so one compression always runs, even when startQuality is already
        // below 10.
        do {
            // Clearing the stream keeps each attempt's bytes apart; without it the size test would
            // also count every earlier attempt.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Quality drops in steps of ten, so a start of 80 tries 80, 70 and so on down to 10.
            // The last attempt stays in out even if it is still larger than maxBytes, and a start
            // of 95 ends at 15.
            quality -= 10;
        } while (out.size() > maxBytes && quality >= 10);
        return out;
    }

    public static Bitmap createBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        // Bitmap.createBitmap throws IllegalArgumentException when the rectangle reaches outside
        // the source; an unusable source gives null instead.
        return isValid(bitmap) ? Bitmap.createBitmap(bitmap, x, y, width, height) : null;
    }

    /**
     * A single pixel in the colour, made through the sized variant.
     */
    public static Bitmap createColorBitmap(Object color) {
        return createSizedColorBitmap(color, 1, 1);
    }

    public static Bitmap createSizedColorBitmap(Object color, int width, int height) {
        // Widths and heights below 1 are raised to 1, so a request for 0 by 5 gives a 1 by 5
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        // The colour arrives as an Object and is unboxed through Number, so an Integer or a Long
        // works, while a String or null throws.
        bitmap.eraseColor(((Number) color).intValue());
        return bitmap;
    }

    public static Bitmap crop(Bitmap bitmap, int x, int y, int width, int height) {
        // Same as createBitmap, with the same bounds rule.
        return createBitmap(bitmap, x, y, width, height);
    }

    public static Bitmap decodeBase64(String data) {
        if (data == null) {
            return null;
        }
        // Everything up to the first comma is dropped, which removes a prefix such as
        // data:image/png;base64,. With no comma, indexOf gives -1 and the whole text is decoded.
        // Base64.decode throws IllegalArgumentException on text that is not Base64.
        byte[] bytes = android.util.Base64.decode(data.substring(data.indexOf(',') + 1), android.util.Base64.DEFAULT);
        return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap decodeBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap decodeFile(String path) {
        // Null for a null path; BitmapFactory also answers null when the file is missing or
        // unreadable.
        return path == null ? null : android.graphics.BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeFile(String path, int sampleSize) {
        // Decoded at 1/sampleSize of its size.
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // Values below 1 become 1, which means full size. BitmapFactory rounds other values down
        // to a power of two, so 4 turns a 4000 by 3000 image into 1000 by 750, and 3 acts as 2.
        options.inSampleSize = Math.max(1, sampleSize);
        return path == null ? null : android.graphics.BitmapFactory.decodeFile(path, options);
    }

    public static boolean isAvailable(Bitmap bitmap) {
        // instanceof is false for null, so this gives the same answer as isValid.
        return bitmap instanceof Bitmap && isValid(bitmap);
    }

    public static boolean isBlank(Bitmap bitmap) {
        // The opposite of isValid, as is isEmptyBitmap.
        return !isValid(bitmap);
    }

    public static boolean isEmptyBitmap(Bitmap bitmap) {
        return !isValid(bitmap);
    }

    public static boolean isValid(Bitmap bitmap) {
        // The null test runs first so the later calls never see null, and a recycled bitmap is
        // rejected before its size is read.
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static Object prepareForBlur(Bitmap bitmap, int radius) { return null;
    }

    public static void recycle(Bitmap bitmap) {
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, android.graphics.Bitmap.CompressFormat format) {
        // Answers false without touching the disk when there is nothing to write or no path.
        if (!isValid(bitmap) || path == null) {
            return false;
        }
        java.io.File file = new java.io.File(path);
        // Creates any missing parent folders so that a path into a new folder works. If they
        // cannot be made, opening the stream fails and the method answers false.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // 100 is the best JPEG or WEBP setting, and PNG ignores quality. The try block closes
            // the stream whether or not compress succeeds.
            return bitmap.compress(format, 100, out);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** The image as JPEG bytes (a share's thumbnail); the bitmap is recycled afterwards when asked. */
    public static byte[] toBytes(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Always JPEG at quality 90, whatever the bitmap's own configuration.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Recycling waits until compress has finished, because a recycled bitmap cannot be
        // compressed; afterwards the caller's bitmap is unusable.
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** An image passed as encoded text (Base64, with or without a data: prefix). */
    public static Bitmap decodeString(String data) {
        return decodeBase64(data);
    }
}
