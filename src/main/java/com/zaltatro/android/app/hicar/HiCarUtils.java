package com.zaltatro.android.app.hicar;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.zaltatro.common.app.KGCommonApplication;

/** The car screen's helpers. */
public class HiCarUtils {

    /** The app's own context behind a context that the car host hands in. */
    public static Context getRealContext(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        return app != null ? app : KGCommonApplication.getContext();
    }

    /** A car screen stays on while it shows the app's page. */
    public static void setHiCarMode(Activity activity, boolean on) {
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
