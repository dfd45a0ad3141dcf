package com.zaltatro.common.business.unicom;

import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/** The carrier free-data settings, kept in their own preferences file. */
public class UnicomSettings {

    static final String PREFS = "unicom_settings";

    private static final UnicomSettings INSTANCE = new UnicomSettings();

    public static UnicomSettings getInstance() {
        return INSTANCE;
    }

    /** After an install the carrier's proxy is checked again at the next start. */
    public void setNeedCheckProxy(boolean need) {
        prefs().edit().putBoolean("need_check_proxy", need).apply();
    }

    /** After an install the free data left is checked again at the next start. */
    public void setNeedCheckFlow(boolean need) {
        prefs().edit().putBoolean("need_check_flow", need).apply();
    }

    static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(PREFS, 0);
    }
}
