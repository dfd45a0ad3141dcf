package com.zaltatro.common.setting;

public class MSharedPreferenceUtils extends com.zaltatro.common.preferences.SettingsFile {
    private static final MSharedPreferenceUtils INSTANCE = new MSharedPreferenceUtils();

    public static MSharedPreferenceUtils shared() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        putSetting(key, value);
    }

    /** A time or count as a long (text holding a number is read as one; other text counts as 0). */
    public void putLong(String key, Object value) {
        long number = 0L;
        if (value instanceof Number) {
            number = ((Number) value).longValue();
        } else if (value != null) {
            try {
                number = Long.parseLong(value.toString().trim());
            } catch (NumberFormatException e) {
                number = 0L;
            }
        }
        putSetting(key, number);
    }
}
