/*
 * Builds cache file names for video URLs as a name plus an optional extension cut from the URL's
 * end. A caller-given 32-character hash becomes the name; otherwise a hash split out of the URL is
 * tried, and MD5 of the URL is the fallback. Every public entry point funnels into
 * getNameWithPostfix(url, hash).
 */
package com.zaltatro.svplayer.videocache.file;

import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.svplayer.VideoCacheEntry;
import com.zaltatro.svplayer.log.PlayerLog;
import com.zaltatro.svplayer.videocache.ProxyCacheUtils;

/**
 * 如果传入的hash是32位，利用这个hash加后缀作为文件名输出；
 * 否则从url中取hash，若不是32位则利用MD5进行计算，增加后缀后输出；
 */

public class HashFileNameGenerator implements FileNameGenerator {
    private static final String TAG = "HashFileNameGenerator";

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        return getNameWithPostfix(url);
    }

    @Override
    public String generate(String url, String hash) {
        return getNameWithPostfix(url, hash);
    }

    public static String getNameWithPostfix(String url) {
        return getNameWithPostfix(url, null);
    }

    public static String getNameWithPostfix(String url, String hash) {
        String nameWithPostfix = null;
        String extension = getExtension(url);

        // A hash of any length other than 32, including null or empty, is ignored and the name is
        // derived from the URL instead.
        if (TextUtils.isEmpty(hash) || hash.length() != 32) {
            String name = ProxyCacheUtils.splitHashFromUrl(url);
            // MD5 replaces the split hash only when that hash is not 32 characters and the URL is
            // non-null.
            if ((TextUtils.isEmpty(name) || name.length() != 32) && url != null) {
                name = ProxyCacheUtils.computeMD5(url);
                if (VideoCacheEntry.isDebug()) {
                    Log.e(TAG, "getNameWithPostfix url is not hash:" + url + " name:" + name + " extension:" + extension);
                }
            }
            nameWithPostfix = TextUtils.isEmpty(extension) ? name : name + "." + extension;
            PlayerLog.i(TAG, "getNameWithPostfix url:" + url + " hash:" + hash + " name:" + name + " extension:" + extension + " nameWithPostfix:" + nameWithPostfix);
        } else {
            // "mp4" is chosen only when url is null, since getExtension then returns null; with a
            // non-null url the extension is appended as returned.
            nameWithPostfix = hash + "." + (TextUtils.isEmpty(extension) && url == null ? "mp4" : extension);
            PlayerLog.i(TAG, "getNameWithPostfix url:" + url + " hash:" + hash + " extension:" + extension + " nameWithPostfix:" + nameWithPostfix);
        }
        return nameWithPostfix;
    }

    private static String getExtension(String url) {
        if (url == null) {
            if (VideoCacheEntry.isDebug()) {
                Log.e(TAG, "Error getExtension url is null;");
            }
            return null;
        }
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // Takes the text after the last dot only if that dot follows the last slash and at most
        // four characters follow it: "v/a.mp4" (length 7, dot at 3) gives 9 > 7 and "mp4", while
        // "v/a.mpeg4" (length 9) gives 9 > 9, false, so an empty string.
        String extension =
                (dotIndex != -1) && (dotIndex > slashIndex) && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                        url.substring(dotIndex + 1, url.length()) : "";
        return extension;
    }
}
