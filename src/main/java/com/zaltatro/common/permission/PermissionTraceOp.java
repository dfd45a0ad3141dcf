/*
 * Permission tracing hooks: canShowRationaleDialog returns false for any input, and the other two
 * methods do nothing.
 */
package com.zaltatro.common.permission;

public class PermissionTraceOp {
    public static boolean canShowRationaleDialog(boolean manualReq, String businessCode) { return false;
    }

    public static void handlePermissionTrace() {
    }

    public static void setRationaleDialogDeniedTime(String rationaleDialogDeniedTime) {
    }
}
