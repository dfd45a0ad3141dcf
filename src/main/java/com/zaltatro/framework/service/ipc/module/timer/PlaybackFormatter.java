/*
 * Turns a millisecond count into countdown text by handing it unchanged to
 * AlarmTimeFormatter.format.
 */
package com.zaltatro.framework.service.ipc.module.timer;

import com.zaltatro.framework.service.ipc.core.alarm.AlarmTimeFormatter;

/**
 * The main screen's countdown text.
 */
public class PlaybackFormatter {
    public static String format(long millis) {
        return AlarmTimeFormatter.format(millis);
    }
}
