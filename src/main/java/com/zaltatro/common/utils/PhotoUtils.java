package com.zaltatro.common.utils;

import android.app.Activity;
import android.content.Intent;

public class PhotoUtils {
    public static Object avatarImagePath;

    public static Object cameraImagePath;

    public static boolean hasTakenPhoto;

    public static String[] storagePermissions;

    public static Intent createIntent(Object p0, Class p1) { return null;
    }

    public static void openAlbum(Activity p0, int[] p1) {
    }

    public static void takePhoto(Object p0) {
    }
}
