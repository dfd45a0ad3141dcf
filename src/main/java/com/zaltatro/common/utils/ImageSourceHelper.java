package com.zaltatro.common.utils;

import android.content.Intent;

public class ImageSourceHelper {
    public static String capturePath;

    public static Object cropPath;

    public static boolean pendingCapture;

    public static Intent createIntent(Object p0, Class p1) { return null;
    }

    public static void launchCamera(Object p0) {
    }

    public static void pickFromAlbum(Object p0) {
    }
}
