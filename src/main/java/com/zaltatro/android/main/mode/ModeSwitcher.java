package com.zaltatro.android.main.mode;

import android.content.Context;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.common.base.AbsFrameworkFragment;

/**
 * Switches the app's display mode as a web page asks (1 the standard mode, 3 the other one): the
 * mode is kept and the main page opens again in it.
 */
public class ModeSwitcher {
    static final String PREFS = "kg_app_mode";
    static final String KEY_MODE = "mode";

    public static void switchMode(AbsFrameworkFragment fragment, int mode) {
        Context context = fragment == null ? null : fragment.getContext();
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_MODE, mode).apply();
        NavigationUtils.openMainPage();
    }

    /** The mode last switched to; 1 (standard) before any switch. */
    public static int getMode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_MODE, 1);
    }
}
