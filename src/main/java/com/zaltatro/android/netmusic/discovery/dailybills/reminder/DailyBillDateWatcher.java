package com.zaltatro.android.netmusic.discovery.dailybills.reminder;

import android.app.Activity;
import android.content.Context;

import java.util.Calendar;

/** The day changed: the daily list is new, and its reminder may show again (the day is kept). */
public class DailyBillDateWatcher {

    public static void onDateChanged(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getSharedPreferences("daily_bill", Context.MODE_PRIVATE).edit()
                .putInt("day", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).apply();
    }
}
