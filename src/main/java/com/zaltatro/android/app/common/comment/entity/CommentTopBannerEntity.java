/*
 * Holds one top banner's picture, title, toast text, reply flag and nested jump target.
 */
package com.zaltatro.android.app.common.comment.entity;

public class CommentTopBannerEntity {

	public String picUrl;
	public String title;
	public JumpBean jump;
	public String dailyToast;
	public int canReply;

	public static class JumpBean {

		public String type;
		public String h5Url;

	}
}
