package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.view.View;

/** The menu that pops over a comment row, as the comment pages hold it while it shows (see CommentMenuPopup). */
public class CommentPopupWindow extends CommentMenuPopup {

    public CommentPopupWindow(Context context, View content) {
        super(context, content);
    }
}
