package com.zaltatro.svplayer;

import android.graphics.BitmapFactory;

import com.zaltatro.svplayer.media.common.MediaSize;

/** The short-video player's picture sizing and its current render option. */
public class SVPlayerUtils {
    private static volatile int renderOption = -1;

    /**
     * Reads the picture's size (no pixels) into size, scaled down to lie within maxWidth x
     * maxHeight; false when the file is no picture.
     */
    public static boolean decodeImageSize(String path, MediaSize size, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        float scale = Math.min(1f, Math.min(maxWidth / (float) options.outWidth, maxHeight / (float) options.outHeight));
        size.width = Math.round(options.outWidth * scale);
        size.height = Math.round(options.outHeight * scale);
        size.path = path;
        return true;
    }

    public static void applyOption(int option) {
        renderOption = option;
    }

    public static int getRenderOption() {
        return renderOption;
    }
}
