package com.zaltatro.framework.service.ipc.module.alarm;

import com.zaltatro.framework.service.ipc.core.alarm.AlarmTimeFormatter;

/**
 * The sleep timer's time left as the child player page shows it.
 */
public class AlarmTextFormatter {

    public static String format(long millis) {
        return AlarmTimeFormatter.format(millis);
    }
}
