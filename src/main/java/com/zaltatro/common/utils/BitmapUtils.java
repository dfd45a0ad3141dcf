package com.zaltatro.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.google.zxing.Result;
import java.io.InputStream;

public class BitmapUtils {
    public static Bitmap a(String p0) { return null;
    }

    public static Integer adjustColor(int p0, int p1) { return null;
    }

    public static Bitmap blur(Object p0, int p1) { return null;
    }

    public static Bitmap blur(Bitmap p0, int p1, boolean p2) { return null;
    }

    public static Integer colorFromBitmap(Bitmap p0, int p1) { return null;
    }

    public static Bitmap createColorBitmap(int p0, int p1, int p2) {
        return BitmapUtil.createSizedColorBitmap(p0, p1, p2);
    }

    public static Bitmap createQRCode(Object p0, int p1, int p2, Object p3, Object p4) {
        return p0 == null ? null : createQrCodeBitmap(String.valueOf(p0), p1, p2, p3, p4);
    }

    public static Bitmap createQrCodeBitmap(String p0, int p1, int p2, Object p3, Object p4) {
        // Dark modules in the first colour on the second.
        if (p0 == null) {
            return null;
        }
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(p0, com.google.zxing.BarcodeFormat.QR_CODE, p1, p2);
            Bitmap bitmap = Bitmap.createBitmap(p1, p2, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < p1; x++) {
                for (int y = 0; y < p2; y++) {
                    bitmap.setPixel(x, y, ((Number) (matrix.get(x, y) ? p3 : p4)).intValue());
                }
            }
            return bitmap;
        } catch (com.google.zxing.WriterException e) {
            return null;
        }
    }

    public static Bitmap cropBitmap(Bitmap p0, float p1, float p2, float p3) { return null;
    }

    public static Bitmap cropScale(Bitmap p0, float p1, float p2, float p3) { return null;
    }

    public static Bitmap decode(String p0) {
        return BitmapUtil.decodeFile(p0);
    }

    public static Bitmap decodeFile(String p0) {
        return BitmapUtil.decodeFile(p0);
    }

    public static Bitmap decodeFile(String p0, Object p1, Object p2) { return null;
    }

    /** The QR code in the picture at this path; null when the file holds no picture or no code. */
    public static Result decodeQRCode(String p0) {
        Bitmap bitmap = p0 == null ? null : android.graphics.BitmapFactory.decodeFile(p0);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(width, height, pixels)));
        java.util.Map<com.google.zxing.DecodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.DecodeHintType.class);
        hints.put(com.google.zxing.DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new com.google.zxing.qrcode.QRCodeReader().decode(image, hints);
        } catch (com.google.zxing.ReaderException e) {
            return null;
        }
    }

    /** The drawable resource p1 decoded to a bitmap; null when it is no bitmap. */
    public static Bitmap decodeResource(Context p0, int p1) {
        return android.graphics.BitmapFactory.decodeResource(p0.getResources(), p1);
    }

    /** The text as a QR code of that size, dark modules in p3 on p4; null for no text. */
    public static Bitmap encodeQrCode(String p0, int p1, int p2, int p3, int p4) {
        return android.text.TextUtils.isEmpty(p0) ? null : createQrCodeBitmap(p0, p1, p2, p3, p4);
    }

    public static int getDominantColor(Bitmap p0, int p1) { return 0;
    }

    public static Bitmap loadBitmap(String p0) {
        return BitmapUtil.decodeFile(p0);
    }

    public static int normalizeColor(int p0) { return 0;
    }

    public static Bitmap resize(Bitmap p0, int p1, int p2) {
        return BitmapUtil.isValid(p0) ? Bitmap.createScaledBitmap(p0, Math.max(1, p1), Math.max(1, p2), true) : p0;
    }

    public static void save(Bitmap p0, Object p1, android.graphics.Bitmap.CompressFormat p2) {
    }

    public static boolean saveBitmap(Bitmap p0, Object p1, android.graphics.Bitmap.CompressFormat p2) {
        return p1 != null && BitmapUtil.saveBitmap(p0, String.valueOf(p1), p2);
    }

    public static void saveStreamToFile(KGFile2 p0, InputStream p1) {
    }

    public static Bitmap scale(Bitmap p0, int p1, int p2) {
        return resize(p0, p1, p2);
    }

    public static Bitmap scale(Bitmap p0, float p1, int p2, int p3) { return null;
    }

    public static Bitmap scaleBitmap(Bitmap p0, int p1, int p2) {
        return resize(p0, p1, p2);
    }

    public static Bitmap scaleBitmap(Context p0, Bitmap p1, int p2, int p3, int p4) { return null;
    }

    public static Bitmap scaleDown(Bitmap p0, int p1) {
        // 1/p1 of the width and height.
        return BitmapUtil.isValid(p0) ? resize(p0, p0.getWidth() / Math.max(1, p1), p0.getHeight() / Math.max(1, p1)) : p0;
    }

    public static Drawable toDrawable(Bitmap p0) {
        return p0 == null ? null : new android.graphics.drawable.BitmapDrawable(android.content.res.Resources.getSystem(), p0);
    }

    /** A copy of the bitmap with its corners rounded by radius pixels. */
    public static Bitmap toRoundCorner(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(out);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new android.graphics.BitmapShader(bitmap, android.graphics.Shader.TileMode.CLAMP,
                android.graphics.Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new android.graphics.RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}
