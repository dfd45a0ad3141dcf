package com.zaltatro.framework.audioad.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.audioad.entity.SimpleAudioAdInfo;

import java.io.File;

/**
 * The audio ad now playing, the cached copies of ad images (one file per URL under the cache
 * folder's audio_ad) and the shape the widgets give an ad image.
 */
public class AudioAdUtils {

    private static volatile SimpleAudioAdInfo currentAdInfo;

    /** The ad that the player plays now, or null when no ad plays. */
    public static SimpleAudioAdInfo getCurrentAdInfo() {
        return currentAdInfo;
    }

    /** Set by the player when an ad starts (null when it ends). */
    public static void setCurrentAdInfo(SimpleAudioAdInfo info) {
        currentAdInfo = info;
    }

    public static File getCacheFile(String url) {
        File dir = new File(KGCommonApplication.getContext().getCacheDir(), "audio_ad");
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    /** The cached copy of an ad image, or null when the URL is empty or not cached. */
    public static String getCachedImagePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = getCacheFile(url);
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    /** A small image is cut to its centre square; a large one is kept as it is (null). */
    public static Bitmap transformBitmap(Bitmap bitmap, boolean isSmallImg) {
        if (bitmap == null || !isSmallImg) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }
}
