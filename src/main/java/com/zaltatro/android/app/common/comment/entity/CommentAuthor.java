/*
 * Carries a comment author's public profile fields, a special-info entity and two levels. The
 * level getters decide each time they are read: when CommentUserUtil.isCurrentUser reports the
 * stored userId as the current user, they return the live values from UserEnvironment instead of
 * the stored fields.
 */
package com.zaltatro.android.app.common.comment.entity;

import com.zaltatro.android.app.common.comment.util.CommentUserUtil;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.framework.useraccount.entity.CommentUserSpecialInfoEntity;

public class CommentAuthor {
	public String userId;
	public String nickname;
	public String avatarUrl;
	public String signature;
	private CommentUserSpecialInfoEntity specialInfoEntity;

	public CommentUserSpecialInfoEntity getSpecialInfoEntity() {
		return specialInfoEntity;
	}

	public void setSpecialInfoEntity(CommentUserSpecialInfoEntity specialInfoEntity) {
		this.specialInfoEntity = specialInfoEntity;
	}

	public CommentAuthor() {

	}

	/**
	 * Returned only for users other than the current one; values set for the current user are
	 * stored but the getters do not return them.
	 */
	private int level;
	private int vipLevel;

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		if (CommentUserUtil.isCurrentUser(userId)) {
			return UserEnvironment.getUserLevel(); //当前用户的等级从用户环境中获取
		} else {
			return level;
		}
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getVipLevel() {
		if (CommentUserUtil.isCurrentUser(userId)) {
			return UserEnvironment.getVipLevel();
		} else {
			return vipLevel;
		}
	}
}
