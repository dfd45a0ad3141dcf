/*
 * Static capture path, crop path and pending flag, with camera, album and intent calls for an
 * Activity that return null or do nothing.
 */
package com.zaltatro.common.utils;

import android.content.Intent;

public class ImageSourceHelper {
    public static String capturePath;

    public static Object cropPath;

    public static boolean pendingCapture;

    public static Intent createIntent(android.app.Activity activity, Class clazz) { return null;
    }

    public static void launchCamera(android.app.Activity activity) {
    }

    public static void pickFromAlbum(android.app.Activity activity) {
    }
}
