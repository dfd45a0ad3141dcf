package com.zaltatro.common.utils;

import android.content.Intent;

public class ImagePickerUtil {
    public static boolean isTakingPhoto;

    public static String photoPath;

    public static Intent newIntent(Object p0, Class p1) { return null;
    }

    public static void openCamera(Object p0) {
    }

    public static void openGallery(Object p0) {
    }
}
