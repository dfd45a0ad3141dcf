package com.zaltatro.common.utils;

import android.content.Intent;

public class IntentUtils {
    public static Intent createIntent(Object p0, Class p1) { return null;
    }

    public static int getIntExtra(Intent p0, String p1, int p2) { return 0;
    }
}
