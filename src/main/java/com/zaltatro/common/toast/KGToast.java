package com.zaltatro.common.toast;

public class KGToast {
    public static Object make(Object p0, int p1, String p2, int p3) { return null;
    }

    public static Object makeText(Object p0, Object p1, Object p2, int p3) { return null;
    }
}
