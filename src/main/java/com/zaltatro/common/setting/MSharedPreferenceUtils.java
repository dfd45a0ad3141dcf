package com.zaltatro.common.setting;

public class MSharedPreferenceUtils {


    // Settings store: the app's settings, one preferences file for all its settings classes.
    private static final MSharedPreferenceUtils INSTANCE = new MSharedPreferenceUtils();

    private static android.content.SharedPreferences settingsPrefs() {
        return com.zaltatro.common.app.KGCommonApplication.getContext().getSharedPreferences("kg_settings", 0);
    }

    private static void putSetting(String key, Object value) {
        android.content.SharedPreferences.Editor e = settingsPrefs().edit();
        if (value == null) {
            e.remove(key);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else {
            e.putString(key, String.valueOf(value));
        }
        e.apply();
    }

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
