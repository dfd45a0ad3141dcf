package com.zaltatro.android.app.common.comment.event;

/** Posted when the comment host settings changed; comment lists redraw. */
public class CommentHost {
}
