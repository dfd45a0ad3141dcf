/*
 * A settings-file subclass whose get and getString both return null for every argument.
 */
package com.zaltatro.common.utils;

public class PrefsStore extends com.zaltatro.common.preferences.SettingsFile {
    public static PrefsStore get(String name) { return null;
    }

    public Object getString(String key) { return null;
    }
}
