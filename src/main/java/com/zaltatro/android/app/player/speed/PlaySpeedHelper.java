package com.zaltatro.android.app.player.speed;

/**
 * The play speed as a ratio {numerator, denominator} (1.25 times is {5, 4}), from the percentage
 * the player keeps, and its text: empty at the normal speed, else the times ("1.25x").
 */
public class PlaySpeedHelper {

    public static int[] getPlaySpeed(int percent) {
        if (percent <= 0) {
            return new int[]{1, 1};
        }
        int divisor = gcd(percent, 100);
        return new int[]{percent / divisor, 100 / divisor};
    }

    public static String formatSpeed(int[] speed) {
        if (speed == null || speed.length != 2 || speed[1] == 0 || speed[0] == speed[1]) {
            return "";
        }
        String times = String.valueOf(Math.round(speed[0] * 100f / speed[1]) / 100f);
        if (times.endsWith(".0")) {
            times = times.substring(0, times.length() - 2);
        }
        return times + "x";
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }
}
