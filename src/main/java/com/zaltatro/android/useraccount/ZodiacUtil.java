package com.zaltatro.android.useraccount;

/** The star sign of a birthday (yyyy-MM-dd): 0 Aries, 1 Taurus, ... 11 Pisces; -1 when the date does not read. */
public class ZodiacUtil {
    /** The first day of each sign, by month (January's sign before the date is the previous one). */
    private static final int[] FIRST_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static int getZodiacIndex(String date) {
        String[] parts = date == null ? new String[0] : date.split("-");
        if (parts.length != 3) {
            return -1;
        }
        int month;
        int day;
        try {
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return -1;
        }
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return -1;
        }
        // the sign that starts in month m: Aquarius (10) in January, Aries (0) in March
        int sign = (month + 9) % 12;
        if (day < FIRST_DAY[month - 1]) {
            sign = (sign + 11) % 12;
        }
        return sign;
    }
}
