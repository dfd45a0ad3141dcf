package com.zaltatro.common.permission.overlay.setting;

public class CheckFloatWindowPermissionUtils {
    public static boolean checkHasPermission(Object p0) { return false;
    }
}
