package com.zaltatro.android.app.common.comment.entity;

import android.text.TextUtils;

import com.zaltatro.android.app.topic.entity.CommentEntityWithMusicInfo;
import com.zaltatro.android.share.countersign.util.CountersignConverter;

/**
 * 用来展示发布后成功发布了的评论
 */
@Deprecated
public class PostedCommentEntity extends CommentEntityWithMusicInfo {

	private String normalizedKey = null;
	private String fullName = null; //评论的歌曲的名字
	private String secureSign;

	private String replyText;

	private String singerName = null;
	private String songName = null;

	private long specialUserId = 0;

	private String specialUserName = null;

	/**
	 * @return the specialUserName
	 */
	public String getSpecialUserName() {
		return specialUserName;
	}

	/**
	 * @param specialUserName the specialUserName to set
	 */
	public void setSpecialUserName(String specialUserName) {
		this.specialUserName = specialUserName;
	}

	/**
	 * @param specialUserId the specialUserId to set
	 */
	public void setSpecialUserId(long specialUserId) {
		this.specialUserId = specialUserId;
	}

	/**
	 * @return the specialUserId
	 */
	public long getSpecialUserId() {
		return specialUserId;
	}

	public PostedCommentEntity() {
	}

	/**
	 * @return the singerName
	 */
	public String getSingerName() {
		return singerName;
	}

	/**
	 * @return the songName
	 */
	public String getSongName() {
		return songName;
	}

	public void setNormalizedKey(String normalizedKey) {
		// Stored lowercased using the default locale. A null key is stored as null.
		this.normalizedKey = normalizedKey != null ? normalizedKey.toLowerCase() : normalizedKey;
	}

	public void setReplyText(String replayText) {
		this.replyText = replayText;
	}

	public String getReplyText() {
		return replyText;
	}

	public String getNormalizedKey() {
		return normalizedKey;
	}

	public String getFullName() {
		return fullName;
	}

	/**
	 * Splits on the first "-" only. For example, "A - B-C" gives singerName "A" and songName
	 * "B-C".
	 */
	public void setFullName(String fullName) {
		this.fullName = fullName;
		if (!TextUtils.isEmpty(fullName)) {
			String[] names = fullName.split("-", 2);
			if (names != null && names.length == 2) {
				singerName = names[0].trim();
				songName = names[1].trim();
				return;
			}
		}
		// With no dash, or with null or empty input, songName takes the whole value and singerName
		// is not touched.
		songName = fullName;
	}

	public String getSecureSign() {
		return secureSign;
	}

	public void setSecureSign(String secureSign) {
		// Only non-empty values go through CountersignConverter. Null and "" are stored as given.
		if (!TextUtils.isEmpty(secureSign)) {
			this.secureSign = CountersignConverter.convert(secureSign);
		} else {
			this.secureSign = secureSign;
		}
	}

	/** The id the comment service gave the comment once it was posted; empty until then. */
	public String getPostedId() {
		return id;
	}

	/** The text as it was posted (what the posted comment shows); empty for one that is no longer there. */
	public String getPostContent() {
		return getContentStr();
	}

	/** The song that a song comment is on, when the service sends it; null otherwise. */
	public com.zaltatro.android.common.entity.KGMusic music;

	/** The comments the comment belongs to (a song's, an MV's, a playlist's, an album's): their module code. */
	public String getModuleCode() {
		return moduleCode;
	}

	/** The hash of what the comment is on (a song's or an MV's). */
	public String getResourceHash() {
		return hash;
	}

	/** The name of what the comment is on: the full name it was posted with, else its special child's name. */
	public String getResourceName() {
		return !TextUtils.isEmpty(fullName) ? fullName : special_child_name;
	}

	public String getCoverUrl() {
		return cover;
	}

	/** The id of what the comment is on (a playlist's, an album's): its special child id, else its resource id. */
	public String getSpecialChildId() {
		return !TextUtils.isEmpty(specialChildId) ? specialChildId : resourceId;
	}
}
