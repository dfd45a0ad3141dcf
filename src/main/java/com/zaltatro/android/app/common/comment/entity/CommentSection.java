/*
 * Groups one list section's title, view type, comment, page and section position.
 */
package com.zaltatro.android.app.common.comment.entity;

public class CommentSection {
	public String sectionTitle;
	public int viewType;
	public CommentEntity comment;
	public CommentPage page;
	public int sectionIndex;
	public int sectionCount;
}
