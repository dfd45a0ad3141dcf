/*
 * A static factory, create, that returns null for any activity given.
 */
package com.zaltatro.common.base.helper;

public class ProgressDialogHelper {
    public static Object create(Object activity) { return null;
    }
}
