package com.zaltatro.android.app.common.comment;

import com.zaltatro.android.app.common.comment.widget.CommentPopupWindow;

/** Told when a comment row's menu pops up, so that its page can close it (when the page goes, or on a scroll). */
public interface PopupWindowListener {
    void onPopupShown(CommentPopupWindow window);
}
