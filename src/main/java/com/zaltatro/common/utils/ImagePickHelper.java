/*
 * Static camera-capture state fields with intent and camera calls that return null or do nothing.
 */
package com.zaltatro.common.utils;

import android.content.Context;
import android.content.Intent;

public class ImagePickHelper {
    public static boolean cameraCaptured;

    public static String cameraImagePath;

    public static Intent createIntent(Context context, Class clazz) { return null;
    }

    public static void startCamera(android.support.v4.app.Fragment fragment, int[] ratio) {
    }
}
