package com.zaltatro.framework.service.ipc.module.alarm;

import com.zaltatro.framework.service.ipc.core.alarm.AlarmStateManager;

/**
 * The sleep timer's state as the child player page reads it.
 */
public class AlarmState {

    public static long getAlarmTime() {
        return AlarmStateManager.getInstance().getAlarmTime();
    }

    public static boolean isCounting() {
        return AlarmStateManager.getInstance().isCounting();
    }

    public static long getCountTime() {
        return AlarmStateManager.getInstance().getRemainingTime();
    }
}
