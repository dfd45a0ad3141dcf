/*
 * show takes a share's content and options, and neither show nor dismiss acts on anything.
 */
package com.zaltatro.common.utils;

public class SharedHelper {
    public void dismiss() {
    }

    public void show(Object activity, Object title, Object content, Object imageUrl, Object url, Object shareType, Object source, boolean showCopy) {
    }
}
