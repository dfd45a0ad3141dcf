package com.zaltatro.common.utils;

import android.content.Context;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {
    public static String b(Object p0) { return null;
    }

    public static String format(Object p0, Object p1) { return null;
    }

    public static Object[] format(Date p0, Context p1, Object p2) { return null;
    }

    public static String formatDate(String p0) { return null;
    }

    public static String formatDate(Date p0, String p1) { return null;
    }

    public static CharSequence formatDuration(long p0) { return null;
    }

    public static String formatDuration(Object p0, Object p1) { return null;
    }

    public static String formatMillis(long p0, String p1) { return null;
    }

    public static String formatPace(int p0) { return null;
    }

    public static String formatTime(Object p0, long p1) { return null;
    }

    public static CharSequence getDateText(Calendar p0) { return null;
    }

    public static long getDayStart(long p0) { return 0;
    }

    public static int getHourOfDay(long p0) { return 0;
    }

    public static Object getToday() { return null;
    }

    public static String getTodayDate() { return null;
    }

    public static long getTodayStart() { return 0;
    }

    public static Object getTodayString() { return null;
    }

    public static boolean isBirthdayToday() { return false;
    }

    public static boolean isCurrentTimeBetween(Date p0, Date p1) { return false;
    }

    public static boolean isRecommendDay() { return false;
    }

    public static boolean isSameDay(long p0, long p1) { return false;
    }

    public static boolean isToday(long p0) { return false;
    }

    public static long parseLong(String p0) { return 0;
    }

    public static void saveAlarmPeriod(long p0, long p1) {
    }
}
