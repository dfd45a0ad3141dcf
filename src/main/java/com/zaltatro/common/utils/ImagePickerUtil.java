/*
 * Static photo-taking state plus camera, gallery and intent calls that return null or do nothing.
 */
package com.zaltatro.common.utils;

import android.content.Intent;

public class ImagePickerUtil {
    public static boolean isTakingPhoto;

    public static String photoPath;

    public static Intent newIntent(Object context, Class clazz) { return null;
    }

    public static void openCamera(Object activity) {
    }

    public static void openGallery(Object activity) {
    }
}
