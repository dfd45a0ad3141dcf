package com.garsavik.aic.uiver.videoview;

import java.util.Locale;

/**
 * Play times as the controllers show them: 65000 ms gives "01:05", an hour or more "1:01:05".
 */
public final class TimeFormat {

    private TimeFormat() {
    }

    public static String formatTime(long milliseconds) {
        if (milliseconds <= 0) {
            return "00:00";
        }
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }
}
