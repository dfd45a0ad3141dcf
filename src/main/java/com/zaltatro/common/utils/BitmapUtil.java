package com.zaltatro.common.utils;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    public static Bitmap addColorMask(Bitmap p0, int p1) {
        // A copy with the colour painted over it.
        if (!isValid(p0)) {
            return p0;
        }
        Bitmap copy = p0.copy(Bitmap.Config.ARGB_8888, true);
        new android.graphics.Canvas(copy).drawColor(p1);
        return copy;
    }

    public static Bitmap checkBitmap(Bitmap p0) {
        return isValid(p0) ? p0 : null;
    }

    public static ByteArrayOutputStream compressToSize(Bitmap p0, int p1, int p2) {
        // Lowers the quality from p2 until the picture fits in p1 bytes (or quality 10 is reached).
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = p2;
        do {
            out.reset();
            p0.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > p1 && quality >= 10);
        return out;
    }

    public static Bitmap createBitmap(Bitmap p0, int p1, int p2, int p3, int p4) {
        return isValid(p0) ? Bitmap.createBitmap(p0, p1, p2, p3, p4) : null;
    }

    public static Bitmap createColorBitmap(Object p0) {
        return createSizedColorBitmap(p0, 1, 1);
    }

    public static Bitmap createSizedColorBitmap(Object p0, int p1, int p2) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, p1), Math.max(1, p2), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(((Number) p0).intValue());
        return bitmap;
    }

    public static Bitmap crop(Bitmap p0, int p1, int p2, int p3, int p4) {
        return createBitmap(p0, p1, p2, p3, p4);
    }

    public static Bitmap decodeBase64(String p0) {
        if (p0 == null) {
            return null;
        }
        byte[] bytes = android.util.Base64.decode(p0.substring(p0.indexOf(',') + 1), android.util.Base64.DEFAULT);
        return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap decodeBitmap(String p0) {
        return decodeFile(p0);
    }

    public static Bitmap decodeFile(String p0) {
        return p0 == null ? null : android.graphics.BitmapFactory.decodeFile(p0);
    }

    public static Bitmap decodeFile(String p0, int p1) {
        // Decoded at 1/p1 of its size.
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inSampleSize = Math.max(1, p1);
        return p0 == null ? null : android.graphics.BitmapFactory.decodeFile(p0, options);
    }

    public static boolean isAvailable(Object p0) {
        return p0 instanceof Bitmap && isValid((Bitmap) p0);
    }

    public static boolean isBlank(Bitmap p0) {
        return !isValid(p0);
    }

    public static boolean isEmptyBitmap(Bitmap p0) {
        return !isValid(p0);
    }

    public static boolean isValid(Bitmap p0) {
        return p0 != null && !p0.isRecycled() && p0.getWidth() > 0 && p0.getHeight() > 0;
    }

    public static Object prepareForBlur(Bitmap p0, int p1) { return null;
    }

    public static void recycle(Bitmap p0) {
    }

    public static boolean saveBitmap(Bitmap p0, String p1, android.graphics.Bitmap.CompressFormat p2) {
        if (!isValid(p0) || p1 == null) {
            return false;
        }
        java.io.File file = new java.io.File(p1);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            return p0.compress(p2, 100, out);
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
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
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
