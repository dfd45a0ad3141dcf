/*
 * Data bean for a system message shown in the UI. It extends MsgEntityBaseForUI with title,
 * content, link and picture fields, a jumpType that can take one of the JUMPTYPE_ codes, and an
 * optional ButtonObj. getRealTitle chooses the text to display.
 */
package com.zaltatro.common.msgcenter.entity;

import com.zaltatro.common.msgcenter.commonui.bean.MsgEntityBaseForUI;
import com.zaltatro.common.utils.NumberFormatUtils;

public class MsgSystemEntity extends MsgEntityBaseForUI {

	/**
	 * Jump type codes numbered 1 through 15, for the jumpType field.
	 */
	public static final int JUMPTYPE_WEBVIEW = 1;

	public static final int JUMPTYPE_CLOUDMUSIC = 2;

	public static final int JUMPTYPE_ALBUM = 3;

	public static final int JUMPTYPE_SINGER = 4;

	public static final int JUMPTYPE_RANK = 5;

	public static final int JUMPTYPE_TYPE = 6;

	public static final int JUMPTYPE_AUDIO = 7;

	public static final int JUMPTYPE_KAN = 8;

	public static final int JUMPTYPE_CHANG = 9;

	public static final int JUMPTYPE_GAME = 10;

	public static final int JUMPTYPE_GROUP = 11;

	public static final int JUMPTYPE_HARDWARE = 12;

	public static final int JUMPTYPE_RINGTONE = 13;

	public static final int JUMPTYPE_VIPINFO = 14;

	public static final int JUMPTYPE_LIANTONG = 15;

	public String linkUrl;
	public String jumpUrl;
	public int jumpType;
	public String title;
	public String content;
	public String picUrl;
	public long userId;
	public String alert;
	public ButtonObj button;
	/** The kind of system message (for example "recommend"). */
	public String key;

	public void setKey(String key) {
		this.key = key;
	}

	public String getRealTitle() {
		// Falls back from title to alert, then to an empty string, with emptiness judged by
		// NumberFormatUtils.isEmpty. For example, an empty title with alert "Sale" gives "Sale",
		// and both empty gives "".
		if (!NumberFormatUtils.isEmpty(title)) {
			return title;
		} else if (!NumberFormatUtils.isEmpty(alert)) {
			return alert;
		}
		return "";
	}

	/**
	 * Holder for a button's label and target fields, all public and set directly. toString joins
	 * the title, url, key and value arrays, and the id and name fields into one line.
	 */
	public static class ButtonObj {
		public String title;
		/** What the button opens: an address, an album id. */
		public String value;

		public int albumId;
		public int listId;
		public long listUserId;
		public int specialId;
		public String globalCollectionId;
		public String hash;
		public String fileName;
		public String singerName;
		public String albumName;
		public String[] keys;
		public String[] values;
		public String url;

		@Override
		public String toString() {
			return "ButtonObj{" +
					"title=" + title +
					", url='" + url + '\'' +
					", key=" + keys +
					", value='" + values +
					", list_id=" + listId +
					", list_user_id=" + listUserId +
					", specialid=" + specialId +
					", globalCollectionId=" + globalCollectionId +
					", hash=" + hash +
					", fileName=" + fileName +
					", singerName=" + singerName +
					", albumid=" + albumId +
					", albumname=" + albumName +
					'}';
		}
	}
}
