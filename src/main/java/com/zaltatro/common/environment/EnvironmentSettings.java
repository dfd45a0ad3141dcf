package com.zaltatro.common.environment;

import android.os.Parcelable;

public class EnvironmentSettings {
    public boolean getBoolean(int p0, boolean p1) { return false;
    }

    private static volatile EnvironmentSettings sInstance;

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

    public int getInt(int p0, int p1) { return 0;
    }

    public String getIntValue(int p0, int p1) { return null;
    }

    public String getString(int p0, String p1) { return null;
    }

    public String getValue(int p0, int p1) { return null;
    }

    public void put(int p0, String p1) {
    }

    public void putBoolean(int p0, boolean p1) {
    }

    public void putInt(int p0, int p1) {
    }

    public void putParcelables(int p0, Parcelable[] p1) {
    }

    public void putString(int p0, String p1) {
    }

    public void set(int p0, Object p1) {
    }

    public void setBoolean(int p0, boolean p1) {
    }

    public void setInt(int p0, int p1) {
    }
}
