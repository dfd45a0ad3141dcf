/*
 * A PopupWindow subclass whose constructor calls PopupWindow's no-argument constructor, so the
 * context is not passed on.
 */
package com.zaltatro.common.base.popup;

import android.content.Context;
import android.widget.PopupWindow;

public class GrayPopupWindow extends PopupWindow {
    public GrayPopupWindow(Context a0) {
    }
}
