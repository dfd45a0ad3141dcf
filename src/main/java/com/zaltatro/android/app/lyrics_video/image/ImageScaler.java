package com.zaltatro.android.app.lyrics_video.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes a picture at about the size asked, not much larger, so big photos don't fill the memory. */
public class ImageScaler {

    /**
     * The picture scaled to cover width x height (cover true: then cropped to it, centred) or to
     * fit inside it (cover false); null when it can't be decoded.
     */
    public static Bitmap decodeScaled(String path, int width, int height, boolean cover) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float sw = (float) width / bitmap.getWidth();
        float sh = (float) height / bitmap.getHeight();
        float scale = cover ? Math.max(sw, sh) : Math.min(sw, sh);
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        if (!cover || (w <= width && h <= height)) {
            return scaled;
        }
        return Bitmap.createBitmap(scaled, (w - Math.min(w, width)) / 2, (h - Math.min(h, height)) / 2,
                Math.min(w, width), Math.min(h, height));
    }
}
