/*
 * Stand-in for the QQ sign-in and share SDK (com.tencent.tauth), which no registry serves. QQ is never installed
 * here: a share answers its listener with an error, and no sign-in happens.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private static boolean permissionGranted;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static void setIsPermissionGranted(boolean granted, String model) {
        permissionGranted = granted;
    }

    public static boolean isPermissionNotGranted() {
        return !permissionGranted;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
        }
    }
}
