package com.zaltatro.android.app.common.comment.utils;

import android.content.Context;
import android.view.View;

/**
 * A comment row's decoration: a comment of decoration type above 0 carries its data, which the row
 * keeps as its content description (with the page's name and the module it is in); others show none.
 */
public class CommentViewBinder {

    public static void bindDecoration(Context context, View row, int decorationType, String decorationData,
                                      String pageName, String module, String extra) {
        row.setContentDescription(decorationType > 0 && decorationData != null ? pageName + " " + decorationData : null);
    }
}
