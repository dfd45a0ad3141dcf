package com.zaltatro.common.environment;

import android.os.Parcelable;

public class EnvironmentSettings {
    public boolean getBoolean(int p0, boolean p1) {
        Object v = values.get(p0);
        return v instanceof Boolean ? (Boolean) v : v != null ? Boolean.parseBoolean(String.valueOf(v)) : p1;
    }

    private static volatile EnvironmentSettings sInstance;

    /** The process's running values, by key; a key not set answers its default. */
    private final java.util.Map<Integer, Object> values = new java.util.concurrent.ConcurrentHashMap<>();

    private void store(int key, Object value) {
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

    public int getInt(int p0, int p1) {
        Object v = values.get(p0);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? p1 : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return p1;
        }
    }

    public String getIntValue(int p0, int p1) {
        return String.valueOf(getInt(p0, p1));
    }

    public String getString(int p0, String p1) {
        Object v = values.get(p0);
        return v == null ? p1 : String.valueOf(v);
    }

    public String getValue(int p0, int p1) {
        return getIntValue(p0, p1);
    }

    public void put(int p0, String p1) {
        store(p0, p1);
    }

    public void putBoolean(int p0, boolean p1) {
        store(p0, p1);
    }

    public void putInt(int p0, int p1) {
        store(p0, p1);
    }

    public void putParcelables(int p0, Parcelable[] p1) {
        store(p0, p1);
    }

    public void putString(int p0, String p1) {
        store(p0, p1);
    }

    public void set(int p0, Object p1) {
        store(p0, p1);
    }

    public void setBoolean(int p0, boolean p1) {
        store(p0, p1);
    }

    public void setInt(int p0, int p1) {
        store(p0, p1);
    }
}
