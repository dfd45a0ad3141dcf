/*
 * Every method forwards to the one AlarmStateManager, so calls from any page act on the same
 * countdown; setting a time also turns off any pending stop-after-current on the playback manager
 * before the new time is counted.
 */
package com.zaltatro.framework.service.ipc.core.alarm;

/**
 * The pages' way to the playback service's sleep timer.
 */
public class AlarmServiceUtil {

    public static void setAlarmTime(long millis) {
        AlarmStateManager.getInstance().setAlarmTime(millis);
    }

    public static long getRemainingTime() {
        return AlarmStateManager.getInstance().getRemainingTime();
    }

    public static void setStopAfterSong(boolean stopAfterSong) {
        AlarmStateManager.getInstance().setStopAfterSong(stopAfterSong);
    }

    public static boolean isWaitingSongEnd() {
        return AlarmStateManager.getInstance().isWaitingSongEnd();
    }

    /**
     * The playback manager's duration minus its position, or 0 while no playback manager is
     * registered.
     */
    public static long getSongRemainingTime() {
        return AlarmStateManager.getInstance().getSongRemainingTime();
    }

    public static void setFinishMode(int finishMode) {
        AlarmStateManager.getInstance().setFinishMode(finishMode);
    }
}
