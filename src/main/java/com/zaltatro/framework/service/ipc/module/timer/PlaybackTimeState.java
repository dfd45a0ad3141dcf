package com.zaltatro.framework.service.ipc.module.timer;

import com.zaltatro.framework.service.ipc.core.alarm.AlarmStateManager;

/**
 * The sleep timer as the main screen's countdown shows it.
 */
public class PlaybackTimeState {

    /** Whether the timer is counting down. */
    public static boolean isRunning() {
        return AlarmStateManager.getInstance().isCounting();
    }

    /** The time left on the running timer. */
    public static long getRelayTime() {
        return AlarmStateManager.getInstance().getRemainingTime();
    }

    /** Once the time is up and the song in play is to end first, the time left in that song. */
    public static long getRemainingTime() {
        AlarmStateManager alarm = AlarmStateManager.getInstance();
        return alarm.isWaitingSongEnd() ? alarm.getSongRemainingTime() : alarm.getRemainingTime();
    }
}
