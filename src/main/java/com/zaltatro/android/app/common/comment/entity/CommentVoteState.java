/*
 * Holds a comment's like count and like and oppose state. show_like defaults to 1 and show_oppose
 * to 0, and the two-argument constructor leaves hasoppose false.
 */
package com.zaltatro.android.app.common.comment.entity;

/**
 * 封装了是否点赞和是否点踩的数据
 */
public class CommentVoteState {
	public int likeCount;
	public int show_like = 1;
	public int show_oppose = 0;
	public boolean hasLiked;
	public boolean hasoppose;

	public CommentVoteState() {}

	public CommentVoteState(int likeCount, boolean isLiked) {
		this.likeCount = likeCount;
		this.hasLiked = isLiked;
	}

}
