/*
 * checkHasPermission returns false for any activity, null included.
 */
package com.zaltatro.common.permission.overlay.setting;

public class CheckFloatWindowPermissionUtils {
    public static boolean checkHasPermission(android.app.Activity activity) { return false;
    }
}
