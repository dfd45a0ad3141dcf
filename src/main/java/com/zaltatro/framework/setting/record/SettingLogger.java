package com.zaltatro.framework.setting.record;

import com.zaltatro.common.utils.KGLog;

/** The log of the settings pages' dialogs (timers, alarms), under their own tag. */
public class SettingLogger {
    public static void log(String tag, String message) {
        if (KGLog.DEBUG) {
            KGLog.debug("SettingLogger-" + tag, message);
        }
    }
}
