package com.zaltatro.common.utils.env;

import android.app.ActivityManager;
import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/** Whether the app runs restricted (a low-RAM device), where the heavier checks are skipped. */
public class EnvUtil {

    public static boolean isRestricted() {
        ActivityManager am = (ActivityManager) KGCommonApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }
}
