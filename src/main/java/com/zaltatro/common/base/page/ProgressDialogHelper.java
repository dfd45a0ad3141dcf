package com.zaltatro.common.base.page;

public class ProgressDialogHelper {
    public static Object get(Object p0) { return null;
    }

    public static Object getPageKey(Object p0) { return null;
    }
}
