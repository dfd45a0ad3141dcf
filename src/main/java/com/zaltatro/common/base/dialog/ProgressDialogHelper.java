/*
 * One static lookup, getTag, which returns null for any dialog passed in.
 */
package com.zaltatro.common.base.dialog;

public class ProgressDialogHelper {
    public static Object getTag(Object dialog) { return null;
    }
}
