/*
 * setup takes a message list view but its body is empty, so it does nothing.
 */
package com.zaltatro.common.utils;

public class ListViewHelper {
    public static void setup(com.zaltatro.common.msgcenter.commonui.MsgListView listView) {
    }
}
