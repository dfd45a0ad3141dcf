package com.zaltatro.common.utils;

import java.io.File;
import org.json.JSONArray;

public class DiskCache {
    public static DiskCache get(Object p0) { return null;
    }

    public static DiskCache get(Object p0, Object p1) { return null;
    }

    public String getAsString(String p0) { return null;
    }

    public JSONArray getJsonArray(String p0) { return null;
    }

    public String getString(String p0) { return null;
    }

    public static DiskCache open(File p0) { return null;
    }

    public void put(String p0, String p1) {
    }

    public void remove(String p0) {
    }
}
