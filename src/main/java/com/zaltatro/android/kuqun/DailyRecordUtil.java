package com.zaltatro.android.kuqun;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Remembers, per key, the day something was last done, so that it is done at most once a day.
 */
public class DailyRecordUtil {

    private static final String PREFS = "daily_record";

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static boolean isRecordedToday(Context context, String key) {
        return today().equals(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null));
    }

    public static void recordToday(Context context, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, today()).apply();
    }
}
