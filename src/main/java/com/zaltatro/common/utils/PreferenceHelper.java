package com.zaltatro.common.utils;

import com.google.gson.stream.JsonReader;

public class PreferenceHelper {
    public static PreferenceHelper get(Object p0) { return null;
    }

    public static PreferenceHelper get(Object p0, String p1) { return null;
    }

    public void getAsObject(String p0) {
    }

    public JsonReader getAsString(String p0) { return null;
    }

    public static PreferenceHelper getInstance(Object p0) { return null;
    }

    public static Object getPreferences(Object p0, String p1) { return null;
    }

    public String getString(String p0) { return null;
    }

    public void load() {
    }

    public void put(String p0, String p1) {
    }

    public void putString(String p0, String p1) {
    }

    public void remove(String p0) {
    }
}
