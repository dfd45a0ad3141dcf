package com.zaltatro.framework.setting.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/** The MV settings: the ids of the MVs that the favourites filter lets through, as one text. */
public class MvSettingPrefs {
    private static final String STORE = "setting";
    private static final String MV_ID_WHITELIST = "mv_id_whitelist";

    private static volatile MvSettingPrefs instance;

    public static MvSettingPrefs getInstance() {
        if (instance == null) {
            synchronized (MvSettingPrefs.class) {
                if (instance == null) {
                    instance = new MvSettingPrefs();
                }
            }
        }
        return instance;
    }

    /** The whitelisted ids, "" when none is stored. */
    public String getMvIdWhitelist() {
        SharedPreferences prefs = KGCommonApplication.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
        return prefs.getString(MV_ID_WHITELIST, "");
    }
}
