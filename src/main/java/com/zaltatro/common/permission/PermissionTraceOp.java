package com.zaltatro.common.permission;

public class PermissionTraceOp {
    public static boolean canShowRationaleDialog(boolean p0, String p1) { return false;
    }

    public static void handlePermissionTrace() {
    }

    public static void setRationaleDialogDeniedTime(String p0) {
    }
}
