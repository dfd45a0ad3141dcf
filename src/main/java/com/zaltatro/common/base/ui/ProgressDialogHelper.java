package com.zaltatro.common.base.ui;

public class ProgressDialogHelper {
    public static Object forActivity(Object activity) { return null;
    }
}
