package com.zaltatro.framework.audioad.entity;

import java.util.List;

/**
 * An audio ad as the player, the lock screen and the widgets show it: its id, its source (the
 * app's own ad or a partner's), its images (the player's, the full screen one, the lock screen
 * one, and whether the player's is a small one) and where a click goes.
 */
public class SimpleAudioAdInfo {
    public static final int SOURCE_KUGOU = 1;
    public static final int SOURCE_TME = 2;

    private int adId;
    private int source;
    private String imgUrl;
    private String fullScreenImgUrl;
    private String lockScreenImageUrl;
    private boolean smallImg;
    private SimpleAudioAdClickInfo clickInfo;
    private String title;
    private String description;
    private String coverUrl;
    private String iconUrl;
    private boolean showAdMark;
    private int skipType;
    private long iconDuration;
    private int jumpType;
    private List<String> trackings;

    /** How a partner's ad opens on a click: a web page, a deep link, a download, an app store. */
    public static final int JUMP_WEB = 1;
    public static final int JUMP_DEEP_LINK = 2;
    public static final int JUMP_DOWNLOAD = 3;
    public static final int JUMP_APP_STORE = 4;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public boolean isKugouAd() {
        return source == SOURCE_KUGOU;
    }

    public boolean isTmeAd() {
        return source == SOURCE_TME;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFullScreenImgUrl() {
        return fullScreenImgUrl;
    }

    public void setFullScreenImgUrl(String fullScreenImgUrl) {
        this.fullScreenImgUrl = fullScreenImgUrl;
    }

    public String getLockScreenImageUrl() {
        return lockScreenImageUrl;
    }

    public void setLockScreenImageUrl(String lockScreenImageUrl) {
        this.lockScreenImageUrl = lockScreenImageUrl;
    }

    public boolean isSmallImg() {
        return smallImg;
    }

    public void setSmallImg(boolean smallImg) {
        this.smallImg = smallImg;
    }

    public SimpleAudioAdClickInfo getClickInfo() {
        return clickInfo;
    }

    public void setClickInfo(SimpleAudioAdClickInfo clickInfo) {
        this.clickInfo = clickInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** Whether the "ad" mark shows beside the ad. */
    public boolean isShowAdMark() {
        return showAdMark;
    }

    public void setShowAdMark(boolean showAdMark) {
        this.showAdMark = showAdMark;
    }

    /** 0: the user may skip at once; else VIP is offered until the ad may be skipped. */
    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    /** How long (ms) the ad's icon stays after the ad. */
    public long getIconDuration() {
        return iconDuration;
    }

    public void setIconDuration(long iconDuration) {
        this.iconDuration = iconDuration;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public boolean isWebJump() {
        return jumpType == JUMP_WEB;
    }

    public boolean isDeepLinkJump() {
        return jumpType == JUMP_DEEP_LINK;
    }

    public boolean isDownloadJump() {
        return jumpType == JUMP_DOWNLOAD;
    }

    public boolean isAppStoreJump() {
        return jumpType == JUMP_APP_STORE;
    }

    /** The links that a show of the ad is reported to. */
    public List<String> getTrackings() {
        return trackings;
    }

    public void setTrackings(List<String> trackings) {
        this.trackings = trackings;
    }
}
