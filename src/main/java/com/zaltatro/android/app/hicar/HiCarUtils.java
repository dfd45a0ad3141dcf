package com.zaltatro.android.app.hicar;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/** The car screen's helpers. */
public class HiCarUtils {

    /** The app's own context behind a context that the car host hands in. */
    public static Context getRealContext(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        return app != null ? app : KGCommonApplication.getContext();
    }
}
