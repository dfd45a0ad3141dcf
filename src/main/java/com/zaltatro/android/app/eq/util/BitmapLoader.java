package com.zaltatro.android.app.eq.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Decodes the effects' downloaded pictures; null for a file that is missing or unreadable. */
public class BitmapLoader {

    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
