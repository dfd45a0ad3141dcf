package com.zaltatro.android.app.player.runmode.player;

import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** The running mode's figures for the player pages, read from the playback service's runner. */
public class RunModePlayerHelper {

    public static boolean isRuningMode() {
        return PlaybackServiceUtil.isRuningMode();
    }

    /** Kilometres run. */
    public static double getDistance() {
        return PlaybackServiceUtil.runnerGetRunningDistance();
    }

    /** Milliseconds run; running says whether a run is on (a stopped run has used none). */
    public static long getUsedTime(boolean running) {
        return running && isRuningMode() ? PlaybackServiceUtil.runnerGetUsedTime() : 0L;
    }

    /** Minutes and seconds a kilometre, from the time used over the distance run. */
    public static String getPace(boolean running) {
        double distance = getDistance();
        int secondsPerKm = distance > 0 ? (int) (getUsedTime(running) / 1000L / distance) : 0;
        return DateUtils2.formatPace(secondsPerKm);
    }

    /** Steps a minute (the pace the songs follow). */
    public static int getStepFrequency(boolean running) {
        return running ? PlaybackServiceUtil.runnerGetCurrentBPM() : 0;
    }

    /** The GPS signal level, 0 to 3; this host has no location device, so 0. */
    public static int getGpsSignal() {
        return 0;
    }
}
