/*
 * Bitmap and QR code helpers that build on BitmapUtil: scaling, rounding corners, making
 * one-colour bitmaps, and encoding and reading QR codes with the ZXing library. Encoding makes a
 * ZXing module matrix and copies it pixel by pixel into a new bitmap, using one colour for dark
 * modules and another for light ones. Reading decodes an image file, turns its pixels into a
 * binarized ZXing image and runs a QR reader on it. The resize and save paths pass through
 * BitmapUtil's isValid and saveBitmap, and several methods are plain aliases of one another.
 */
package com.zaltatro.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.google.zxing.Result;
import java.io.InputStream;

public class BitmapUtils {
    public static Bitmap a(String str) { return null;
    }

    public static Integer adjustColor(int rgb, int level) { return null;
    }

    public static Bitmap blur(Object bitmap, int radius) { return null;
    }

    public static Bitmap blur(Bitmap bitmap, int radius, boolean canReuse) { return null;
    }

    public static Integer colorFromBitmap(Bitmap bitmap, int level) { return null;
    }

    public static Bitmap createColorBitmap(int color, int width, int height) {
        // The int colour is boxed to an Integer for createSizedColorBitmap, which raises sizes
        // below 1 to 1.
        return BitmapUtil.createSizedColorBitmap(color, width, height);
    }

    public static Bitmap createQRCode(Object content, int width, int height, Object foreColor, Object backColor) {
        // Any object is turned into text with String.valueOf, so the number 42 is encoded as the
        // text "42".
        return content == null ? null : createQrCodeBitmap(String.valueOf(content), width, height, foreColor, backColor);
    }

    public static Bitmap createQrCodeBitmap(String content, int width, int height, Object foreColor, Object backColor) {
        // Dark modules in the first colour on the second.
        if (content == null) {
            return null;
        }
        try {
            // QRCodeWriter scales the code to fill width by height and throws WriterException for
            // content it cannot encode. Empty text instead raises IllegalArgumentException, which
            // encodeQrCode avoids by screening it out first.
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // One setPixel call per pixel, so a 500 by 500 code makes 250,000 calls; both colour
            // arguments must be a Number, such as an Integer.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, ((Number) (matrix.get(x, y) ? foreColor : backColor)).intValue());
                }
            }
            return bitmap;
        } catch (com.google.zxing.WriterException e) {
            return null;
        }
    }

    public static Bitmap cropBitmap(Bitmap bitmap, float scale, float widthRatio, float heightRatio) { return null;
    }

    public static Bitmap cropScale(Bitmap bitmap, float scale, float widthRatio, float heightRatio) { return null;
    }

    /**
     * Same as BitmapUtil.decodeFile, as are decodeFile and loadBitmap here.
     */
    public static Bitmap decode(String path) {
        return BitmapUtil.decodeFile(path);
    }

    public static Bitmap decodeFile(String path) {
        return BitmapUtil.decodeFile(path);
    }

    public static Bitmap decodeFile(String path, Object width, Object height) { return null;
    }

    /** The QR code in the picture at this path; null when the file holds no picture or no code. */
    public static Result decodeQRCode(String path) {
        // The file is decoded at full size with no sampling, so a 4000 by 3000 photo needs a pixel
        // array of 12,000,000 ints, about 48 MB.
        Bitmap bitmap = path == null ? null : android.graphics.BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The stride equals the width, so rows sit back to back in the array, as
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer turns the luminance into black and white using local thresholds, which
        // copes with uneven lighting.
        com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(width, height, pixels)));
        java.util.Map<com.google.zxing.DecodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.DecodeHintType.class);
        // Byte-mode text is read as UTF-8, and TRY_HARDER lets the reader spend more time
        // searching the image.
        hints.put(com.google.zxing.DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new com.google.zxing.qrcode.QRCodeReader().decode(image, hints);
        } catch (com.google.zxing.ReaderException e) {
            return null;
        }
    }

    /** The drawable resource resId decoded to a bitmap; null when it is no bitmap. */
    public static Bitmap decodeResource(Context context, int resId) {
        // The context must be non-null.
        return android.graphics.BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** The text as a QR code of that size, dark modules in foreColor on backColor; null for no text. */
    public static Bitmap encodeQrCode(String content, int width, int height, int foreColor, int backColor) {
        // TextUtils.isEmpty treats null and "" alike, so both give null without calling the
        // encoder.
        return android.text.TextUtils.isEmpty(content) ? null : createQrCodeBitmap(content, width, height, foreColor, backColor);
    }

    public static int getDominantColor(Bitmap bitmap, int level) { return 0;
    }

    public static Bitmap loadBitmap(String path) {
        return BitmapUtil.decodeFile(path);
    }

    public static int normalizeColor(int rgb) { return 0;
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        // Passing true turns on bilinear filtering. Sizes below 1 become 1, and an unusable
        // bitmap, null included, is handed back unchanged.
        return BitmapUtil.isValid(bitmap) ? Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true) : bitmap;
    }

    public static void save(Bitmap bitmap, Object path, android.graphics.Bitmap.CompressFormat compressFormat) {
    }

    public static boolean saveBitmap(Bitmap bitmap, Object path, android.graphics.Bitmap.CompressFormat compressFormat) {
        // A null path gives false at once; any other object, a File for example, is turned into
        // its text form.
        return path != null && BitmapUtil.saveBitmap(bitmap, String.valueOf(path), compressFormat);
    }

    public static void saveStreamToFile(KGFile2 file, InputStream inputStream) {
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        // Same as resize, as is scaleBitmap with three arguments.
        return resize(bitmap, width, height);
    }

    public static Bitmap scale(Bitmap bitmap, float scale, int width, int height) { return null;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return resize(bitmap, width, height);
    }

    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int width, int height, int radius) { return null;
    }

    /**
     * Integer division: 1080 by 720 with 3 gives 360 by 240, and 0 or a negative value counts as
     * 1. A 2 by 2 bitmap divided by 4 would give 0 by 0, which resize raises to 1 by 1.
     */
    public static Bitmap scaleDown(Bitmap bitmap, int sampleSize) {
        // 1/sampleSize of the width and height.
        return BitmapUtil.isValid(bitmap) ? resize(bitmap, bitmap.getWidth() / Math.max(1, sampleSize), bitmap.getHeight() / Math.max(1, sampleSize)) : bitmap;
    }

    public static Drawable toDrawable(Bitmap bitmap) {
        // The drawable takes its density from Resources.getSystem().
        return bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(android.content.res.Resources.getSystem(), bitmap);
    }

    /** A copy of the bitmap with its corners rounded by radius pixels. */
    public static Bitmap toRoundCorner(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        // A fresh ARGB_8888 bitmap, so the corners that are cut away stay transparent.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(out);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source's own pixels in place; CLAMP only matters outside the
        // source's bounds, and the rectangle below never reaches there.
        paint.setShader(new android.graphics.BitmapShader(bitmap, android.graphics.Shader.TileMode.CLAMP,
                android.graphics.Shader.TileMode.CLAMP));
        // Only the rounded rectangle is filled, and anti-aliasing softens its curved edge; a
        // radius of 0 gives a plain copy.
        canvas.drawRoundRect(new android.graphics.RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}
