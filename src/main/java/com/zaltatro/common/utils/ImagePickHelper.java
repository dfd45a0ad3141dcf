package com.zaltatro.common.utils;

import android.content.Context;
import android.content.Intent;

public class ImagePickHelper {
    public static boolean cameraCaptured;

    public static String cameraImagePath;

    public static Intent createIntent(Context p0, Class p1) { return null;
    }

    public static void startCamera(Object p0, int[] p1) {
    }
}
