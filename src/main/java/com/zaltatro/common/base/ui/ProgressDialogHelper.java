/*
 * A static lookup, forActivity, that returns null for any activity given.
 */
package com.zaltatro.common.base.ui;

public class ProgressDialogHelper {
    public static Object forActivity(android.app.Activity activity) { return null;
    }
}
