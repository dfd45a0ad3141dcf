package com.zaltatro.android.app.common.comment.widget;

/** A tap on one of a comment's pictures (the same call as OnImageClickListener). */
public interface ImageClickListener extends OnImageClickListener {
}
