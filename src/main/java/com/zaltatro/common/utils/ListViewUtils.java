/*
 * refreshLayout takes a ListView but its empty body leaves the view untouched.
 */
package com.zaltatro.common.utils;

public class ListViewUtils {
    public static void refreshLayout(android.widget.ListView listView) {
    }
}
