package com.zaltatro.android.app.player.helper;

import com.zaltatro.android.app.player.speed.PlaySpeedHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The player's play speed as the speed bar shows it: the bar's progress (0 to 100) stands on one
 * of the speed steps (0.5, 0.75, 1, 1.25, 1.5 and 2 times), a step each PROGRESS_STEP; the speed
 * is a ratio {numerator, denominator} and the playback service keeps it in percent.
 */
public class SpeedHelper {

    static final int[] SPEED_PERCENTS = {50, 75, 100, 125, 150, 200};
    static final int PROGRESS_STEP = 20;

    private static final SpeedHelper INSTANCE = new SpeedHelper();

    public static SpeedHelper getInstance() {
        return INSTANCE;
    }

    public void setProgress(int progress) {
        int[] speed = progressToSpeed(progress);
        PlaybackServiceUtil.setPlaySpeed(speed[0] * 100 / speed[1]);
    }

    public int[] getSpeed() {
        return PlaySpeedHelper.getPlaySpeed(PlaybackServiceUtil.getPlaySpeed());
    }

    /** The speed of the step nearest the progress. */
    public static int[] progressToSpeed(int progress) {
        int step = Math.round((float) progress / PROGRESS_STEP);
        step = Math.max(0, Math.min(SPEED_PERCENTS.length - 1, step));
        return PlaySpeedHelper.getPlaySpeed(SPEED_PERCENTS[step]);
    }

    /** The progress of the step nearest the speed. */
    public static int speedToProgress(int[] speed) {
        int percent = speed == null || speed.length != 2 || speed[1] == 0 ? 100 : speed[0] * 100 / speed[1];
        int nearest = 0;
        for (int i = 1; i < SPEED_PERCENTS.length; i++) {
            if (Math.abs(SPEED_PERCENTS[i] - percent) < Math.abs(SPEED_PERCENTS[nearest] - percent)) {
                nearest = i;
            }
        }
        return nearest * PROGRESS_STEP;
    }

    /** The speed's label ("1.25x"), empty at the normal speed. */
    public static String formatSpeed(int[] speed) {
        return PlaySpeedHelper.formatSpeed(speed);
    }

    /** The speed as a number ("1.25"), or normalText at the normal speed. */
    public static String toSpeedString(int[] speed, String normalText) {
        String label = formatSpeed(speed);
        return label.isEmpty() ? normalText : label.substring(0, label.length() - 1);
    }
}
