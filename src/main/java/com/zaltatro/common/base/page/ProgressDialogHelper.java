package com.zaltatro.common.base.page;

public class ProgressDialogHelper {
    public static int get(Object p0) { return 0;
    }

    public static int getPageKey(Object p0) { return 0;
    }
}
