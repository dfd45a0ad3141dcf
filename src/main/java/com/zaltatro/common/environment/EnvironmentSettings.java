/*
 * Keeps process-wide settings in one concurrent map from integer key to value, behind a lazily
 * created singleton. Every setter funnels into store, where null removes the key so reads fall
 * back to the caller's default. Readers convert what they find: numbers are taken as they are, and
 * other values are parsed from their text.
 */
package com.zaltatro.common.environment;

import android.os.Parcelable;

public class EnvironmentSettings {
    public boolean getBoolean(int key, boolean defaultValue) {
        Object v = values.get(key);
        // A stored non-Boolean is parsed as text, so "TRUE" gives true while "yes" or 1 gives
        // false.
        return v instanceof Boolean ? (Boolean) v : v != null ? Boolean.parseBoolean(String.valueOf(v)) : defaultValue;
    }

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile EnvironmentSettings sInstance;

    /** The process's running values, by key; a key not set answers its default. */
    private final java.util.Map<Integer, Object> values = new java.util.concurrent.ConcurrentHashMap<>();

    private void store(int key, Object value) {
        // ConcurrentHashMap rejects null values, so null here means unset rather than a stored
        // null.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public static EnvironmentSettings getInstance() {
        if (sInstance == null) {
            synchronized (EnvironmentSettings.class) {
                if (sInstance == null) {
                    sInstance = new EnvironmentSettings();
                }
            }
        }
        return sInstance;
    }

    public int getInt(int key, int defaultValue) {
        Object v = values.get(key);
        if (v instanceof Number) {
            // Fractions truncate, so 3.9 reads as 3.
            return ((Number) v).intValue();
        }
        try {
            // Text is trimmed first, so " 42 " reads as 42, while "4x" fails to parse and yields
            // the default.
            return v == null ? defaultValue : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String getIntValue(int key, int defaultValue) {
        return String.valueOf(getInt(key, defaultValue));
    }

    public String getString(int key, String defaultValue) {
        Object v = values.get(key);
        return v == null ? defaultValue : String.valueOf(v);
    }

    public String getValue(int key, int defaultValue) {
        return getIntValue(key, defaultValue);
    }

    public void put(int key, String value) {
        store(key, value);
    }

    public void putBoolean(int key, boolean value) {
        store(key, value);
    }

    public void putInt(int key, int value) {
        store(key, value);
    }

    public void putParcelables(int key, Parcelable[] value) {
        store(key, value);
    }

    public void putString(int key, String value) {
        store(key, value);
    }

    public void set(int key, Object value) {
        store(key, value);
    }

    public void setBoolean(int key, boolean value) {
        store(key, value);
    }

    public void setInt(int key, int value) {
        store(key, value);
    }
}
