package com.zaltatro.fanxing.util;

import android.net.Uri;
import android.text.TextUtils;

/** A live room cover's address: its size placeholder ({size}) filled, or its host swapped. */
public class CoverUrlUtil {

    private static final String SIZE = "{size}";

    public static String replace(String path, String size) {
        return path.replace(SIZE, size);
    }

    /** A room cover ("/v2/fxroomcover/") at the given size ("320x320"). */
    public static String resizeRoomCover(String path, String size) {
        return replace(path, size);
    }

    /** A square cover ("/v2/fxsquarecover/"). */
    public static boolean isSquareCover(String path) {
        return path.contains("/v2/fxsquarecover/");
    }

    /** The live list's name for isSquareCover. */
    public static boolean isSquareCoverUrl(String path) {
        return isSquareCover(path);
    }

    public static String resizeSquareCover(String path, String size) {
        return replace(path, size);
    }

    /** A phone-shot cover ("/v2/fxmobilecover/") at the given size ("600x320"). */
    public static String resizeMobileCover(String path, String size) {
        return replace(path, size);
    }

    /** A cover that carries no size placeholder comes from a host whose covers are resized elsewhere. */
    public static boolean needsReplace(String path) {
        return !path.contains(SIZE) && Uri.parse(path).getHost() != null;
    }

    /** The cover on the given host (the same path); an empty host leaves it as it is. */
    public static String replaceHost(String path, String host) {
        if (TextUtils.isEmpty(host)) {
            return path;
        }
        return Uri.parse(path).buildUpon().authority(host).build().toString();
    }
}
