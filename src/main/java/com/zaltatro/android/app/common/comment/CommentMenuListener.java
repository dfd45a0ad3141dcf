package com.zaltatro.android.app.common.comment;

/** Hears the items of a comment row's pop-up menu beyond the list's own (see CommentPopupHelper.show). */
public interface CommentMenuListener {
}
