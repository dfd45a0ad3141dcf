package com.zaltatro.framework.permission;

import com.zaltatro.common.app.KGCommonApplication;

/** Whether the app may use device features: only once its basic permissions are granted. */
public class PermissionGate {

    public static boolean isAllowed() {
        return KGCommonApplication.hasBasicPermission();
    }
}
