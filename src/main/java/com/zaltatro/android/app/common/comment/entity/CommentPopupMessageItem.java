/*
 * Describes one popup message item: a local icon resource or an icon url, a title, layout offsets,
 * a target url and badge state. The badge state (text, point and count) alone decides isAvailable.
 * reset clears only those three, leaving the icons, title, url, offsets and config flag as they
 * were set.
 */
package com.zaltatro.android.app.common.comment.entity;

import android.text.TextUtils;

/**
 * item数据封装实体
 */

public class CommentPopupMessageItem {
	private boolean isConfigSetting = false;
	private String urlIcon; //icon的网络url地址
	//文本位置偏移
	private int titleOffset = 0;
	//徽标位置偏移
	private int badgeOffset = 0;



	public CommentPopupMessageItem(int icon,String title){
		this.resourceIcon = icon;
		this.title = title;
	}

	private int resourceIcon;
	private String title;

	private String badgeText; //徽标文本内容
	private boolean isBadgePointShowed;//是否显示徽标圆点
	private int badgeCount;//徽标数量
	private String url; //要加载的url地址

	/**
	 * After this call isAvailable returns false until one of the badge fields is set again.
	 */
	public void reset() {
		badgeText = null;
		isBadgePointShowed = false;
		badgeCount = 0;
	}

	public boolean isAvailable() {
		// Any one badge signal is enough: a non-empty badgeText, the point flag, or a positive
		// count. TextUtils.isEmpty treats null text as empty, and a count of zero or less does not
		// count.
		return !TextUtils.isEmpty(badgeText) || isBadgePointShowed || badgeCount > 0;
	}

	public void setConfigSetting(boolean configSetting) {
		isConfigSetting = configSetting;
	}

	public boolean isConfigSetting() {
		return isConfigSetting;
	}

	public void setTitleOffset(int titleOffset) {
		this.titleOffset = titleOffset;
	}

	public int getTitleOffset() {
		return titleOffset;
	}

	public void setBadgeOffset(int badgeOffset) {
		this.badgeOffset = badgeOffset;
	}

	public int getBadgeOffset() {
		return badgeOffset;
	}

	public int getResourceIcon() {
		return resourceIcon;
	}

	public void setResourceIcon(int resourceIcon) {
		this.resourceIcon = resourceIcon;
	}

	public String getUrlIcon() {
		return urlIcon;
	}

	public void setUrlIcon(String urlIcon) {
		this.urlIcon = urlIcon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBadgeText() {
		return badgeText;
	}

	public void setBadgeText(String badgeText) {
		this.badgeText = badgeText;
	}

	public boolean isBadgePointShowed() {
		return isBadgePointShowed;
	}

	public void setBadgePointShowed(boolean badgePointShowed) {
		isBadgePointShowed = badgePointShowed;
	}

	public int getBadgeCount() {
		return badgeCount;
	}

	public void setBadgeCount(int badgeCount) {
		this.badgeCount = badgeCount;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
