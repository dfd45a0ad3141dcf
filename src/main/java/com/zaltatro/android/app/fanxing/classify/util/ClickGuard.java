package com.zaltatro.android.app.fanxing.classify.util;

import com.zaltatro.common.utils.DisplayUtil;

/** Lets one click through per half second, so a double tap opens a page once. */
public class ClickGuard {

    static final int INTERVAL_MS = 500;

    public static boolean canClick() {
        // A tap that its row's own guard has just let through is the same click here.
        return DisplayUtil.canClick(INTERVAL_MS) || DisplayUtil.isClickBeingHandled();
    }

    public static boolean isClickAllowed() {
        return canClick();
    }
}
