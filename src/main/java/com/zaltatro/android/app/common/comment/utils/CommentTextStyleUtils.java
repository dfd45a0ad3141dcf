package com.zaltatro.android.app.common.comment.utils;

import android.util.TypedValue;
import android.widget.TextView;

/** The text of the comment at a detail page's head: a size larger than a row's. */
public class CommentTextStyleUtils {

    public static void applyContentStyle(TextView content) {
        if (content != null) {
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }
}
