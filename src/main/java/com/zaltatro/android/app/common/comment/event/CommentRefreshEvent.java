package com.zaltatro.android.app.common.comment.event;

/** The comments shown on open comment pages changed: the pages redraw their lists. */
public class CommentRefreshEvent {
}
