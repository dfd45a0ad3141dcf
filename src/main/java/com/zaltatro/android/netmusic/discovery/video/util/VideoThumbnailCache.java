package com.zaltatro.android.netmusic.discovery.video.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Thumbnails of local videos, kept as JPEG files in the app's cache folder: one file a video and
 * frame time, so a thumbnail decoded once is read back on the next bind and can be uploaded.
 */
public class VideoThumbnailCache {

    static final String FOLDER = "video_thumbnails";

    /** The file that holds the thumbnail of the video at path, taken at timeMs; null if none. */
    public static String getThumbnailPath(String path, long timeMs) {
        File file = fileOf(path, timeMs);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /** The cached thumbnail, or null when none was saved. */
    public static Bitmap getThumbnail(String path, long timeMs) {
        String file = getThumbnailPath(path, timeMs);
        return file == null ? null : BitmapFactory.decodeFile(file);
    }

    public static boolean saveThumbnail(Bitmap bitmap, String path, long timeMs) {
        File file = fileOf(path, timeMs);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }

    static File fileOf(String path, long timeMs) {
        File dir = new File(KGCommonApplication.getContext().getCacheDir(), FOLDER);
        return new File(dir, Integer.toHexString(String.valueOf(path).hashCode()) + "_" + timeMs + ".jpg");
    }
}
