package com.zaltatro.android.app.common.comment.utils;

import android.widget.TextView;

import com.zaltatro.common.utils.DisplayUtils;

/** The gap above a comment's text: wider under a line of writer info, narrower when there is none. */
public class ContentLayoutHelper {

    public static void updateSpacing(boolean hasUserInfo, TextView content) {
        if (content == null) {
            return;
        }
        int top = DisplayUtils.dip2px(hasUserInfo ? 6f : 2f);
        content.setPadding(content.getPaddingLeft(), top, content.getPaddingRight(), content.getPaddingBottom());
    }
}
