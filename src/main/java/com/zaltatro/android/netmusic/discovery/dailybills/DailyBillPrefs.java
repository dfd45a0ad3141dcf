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

    public void setLastLoadDay(long day) {
        putLong("last_load_day", day);
    }

    public void setLastBillDate(String dateKey) {
        putString("last_bill_date", dateKey);
    }

    /** The day (yyyy-MM-dd) the birthday question was last asked. */
    public Object getBirthdayTipDay() {
        return getString("birthday_tip_day", "");
    }

    public void setBirthdayTipDay(Object day) {
        putString("birthday_tip_day", String.valueOf(day));
    }
}
