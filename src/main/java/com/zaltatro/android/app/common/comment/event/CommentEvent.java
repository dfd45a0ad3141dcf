package com.zaltatro.android.app.common.comment.event;

/** Posted when a comment was written or deleted, so that the lists showing comments redraw them. */
public class CommentEvent {
}
