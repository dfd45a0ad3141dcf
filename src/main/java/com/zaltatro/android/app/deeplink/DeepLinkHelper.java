package com.zaltatro.android.app.deeplink;

/** Counts skin changes so a deep link page opened later redraws with the current skin. */
public class DeepLinkHelper {

    private static int skinVersion;

    public static void onSkinChanged() {
        skinVersion++;
    }
}
