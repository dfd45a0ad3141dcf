package com.zaltatro.framework.audioad.entity;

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
}
