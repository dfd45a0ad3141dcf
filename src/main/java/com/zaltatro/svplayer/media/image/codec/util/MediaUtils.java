/*
 * Reports a picture file's format. BitmapFactory reads only the file's header, and the mime type
 * it finds is mapped to one of the constants below.
 */
package com.zaltatro.svplayer.media.image.codec.util;

import android.graphics.BitmapFactory;

/** A picture file's format, read from its header: 1 JPEG, 2 PNG, 3 WebP, 4 GIF, 0 another or none. */
public class MediaUtils {
    public static final int FORMAT_UNKNOWN = 0;
    public static final int FORMAT_JPEG = 1;
    public static final int FORMAT_PNG = 2;
    public static final int FORMAT_WEBP = 3;
    public static final int FORMAT_GIF = 4;

    public static int getImageFormat(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills in the size and mime type without
        // allocating pixels and returns null, so its result is not kept.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mime = options.outMimeType;
        // A missing or unreadable file, or one that BitmapFactory cannot parse, leaves outMimeType
        // null.
        if (mime == null) {
            return FORMAT_UNKNOWN;
        }
        switch (mime) {
            case "image/jpeg":
                return FORMAT_JPEG;
            case "image/png":
                return FORMAT_PNG;
            case "image/webp":
                return FORMAT_WEBP;
            case "image/gif":
                return FORMAT_GIF;
            default:
                return FORMAT_UNKNOWN;
        }
    }
}
