package com.zaltatro.common.utils;

import android.content.Intent;
import android.os.Bundle;

public class IntentUtils {
    public static Intent createIntent(Object p0, Class p1) { return null;
    }

    public static boolean getBoolExtra(Intent p0, String p1, boolean p2) { return false;
    }

    public static boolean getBooleanExtra(Intent p0, String p1, boolean p2) { return false;
    }

    public static Bundle getBundleExtra(Intent p0, String p1) { return null;
    }

    public static String getExtra(Intent p0, String p1) { return null;
    }

    public static int getIntExtra(Intent p0, String p1, int p2) { return 0;
    }

    public static void getObjectExtra(Intent p0, String p1) {
    }

    public static String getStringExtra(Intent p0, String p1) { return null;
    }
}
