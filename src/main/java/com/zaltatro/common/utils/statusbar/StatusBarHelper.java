package com.zaltatro.common.utils.statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarHelper {
    /** Dark status bar text and icons (for light title bars) when true, white ones when false. */
    public static void setDarkText(Window window, Object dark) {
        if (!(window instanceof Window) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(Boolean.TRUE.equals(dark)
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
