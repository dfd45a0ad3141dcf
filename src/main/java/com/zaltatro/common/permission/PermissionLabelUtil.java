package com.zaltatro.common.permission;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;

/** The texts of the permission dialogs. */
public class PermissionLabelUtil {
    public static int getTitleStringRes() {
        return R.string.permission_title;
    }

    /** Says why the phone state is needed, shown when the user has denied it. */
    public static String getDeniedIMEIRes() {
        return KGCommonApplication.getContext().getString(R.string.permission_denied_imei);
    }
}
