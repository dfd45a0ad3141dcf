/*
 * Holds a paging position as a time value paired with a string key.
 */
package com.zaltatro.android.app.common.comment.entity;

public class CommentCursor {
	public long cursorTime;
	public String cursorKey;

	public CommentCursor() {}

}
