package com.zaltatro.common.useraccount.utils;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/** The servers' switch of the SMS sign-in: whether a new sign-in first sets a password (off unless the config turns it on). */
public class SmsLoginConfig {
    static final ConfigKey SET_PASSWORD_SWITCH = new ConfigKey("listen.sms_login_set_password");

    public static boolean needSetPassword() {
        return ConfigManager.getInstance().getBoolean(SET_PASSWORD_SWITCH, false);
    }
}
