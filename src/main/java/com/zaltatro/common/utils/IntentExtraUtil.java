package com.zaltatro.common.utils;

import android.content.Intent;

public class IntentExtraUtil {
    public static boolean getBoolean(Intent p0, String p1, boolean p2) { return false;
    }

    public static int getInt(Intent p0, String p1, int p2) { return 0;
    }

    public static long getLong(Intent p0, String p1, long p2) { return 0;
    }

    public static void getParcelable(Intent p0, String p1) {
    }

    public static String getString(Intent p0, String p1) { return null;
    }
}
