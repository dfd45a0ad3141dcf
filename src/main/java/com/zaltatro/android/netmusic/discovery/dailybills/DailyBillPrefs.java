package com.zaltatro.android.netmusic.discovery.dailybills;

import com.zaltatro.common.preferences.BasePreferences;

/** The daily list's own settings: whether the feedback dialog may show, whether the guide was seen. */
public class DailyBillPrefs extends BasePreferences {
    private static final DailyBillPrefs INSTANCE = new DailyBillPrefs();

    private DailyBillPrefs() {
        super("daily_bill");
    }

    public static DailyBillPrefs getInstance() {
        return INSTANCE;
    }

    public boolean isGuideShown() {
        return getBoolean("guide_shown", false);
    }

    public void setGuideShown() {
        putBoolean("guide_shown", true);
    }
}
