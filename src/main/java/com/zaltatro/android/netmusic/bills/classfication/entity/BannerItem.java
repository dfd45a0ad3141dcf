/*
 * Holds one banner's fields as a parser writes them through the setters. Each setter stores its
 * value as it comes, with no checks, and a field that is never set keeps its default, 0 for
 * numbers or null for text.
 */
package com.zaltatro.android.netmusic.bills.classfication.entity;

/**
 * One banner of the bill classification page: its type, id, title and image, and the fields of its
 * "extra" that the type brings (1 a playlist, 2 an album, 3 a rank list, 4 an inner page, 5 an FM
 * station, 6 an MV).
 */
public class BannerItem {
    private int id;
    /**
     * setType does no check, so a value outside 1 to 6 is stored as well.
     */
    private int type;
    private String title;
    private String imageUrl;
    /**
     * From here down, the fields hold what the banner's extra brings. Only those that its type
     * carries are set, and the rest stay null or 0.
     */
    private String innerUrl;
    private String mvHash;
    private int fmId;
    private int fmType;
    private int rankId;
    private String rankName;
    private int rankType;
    private String intro;
    /**
     * A second picture, kept apart from imageUrl, which is the banner's own image.
     */
    private String extraImageUrl;
    private String bannerUrl;
    private String singerName;
    private int specialId;
    /**
     * Text, unlike the int specialId beside it. Both are kept as received.
     */
    private String globalCollectionId;
    private String specialName;
    /**
     * The only long field. The other ids are ints.
     */
    private long singerUid;
    private int slid;
    /**
     * Kept as the text received and never parsed here.
     */
    private String publishTime;
    private int albumId;
    private String albumName;
    private int singerId;

    /**
     * Like every setter here, this one overwrites the field, so the last call wins.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInnerUrl(String innerUrl) {
        this.innerUrl = innerUrl;
    }

    public void setMvHash(String mvHash) {
        this.mvHash = mvHash;
    }

    public void setFmId(int fmId) {
        this.fmId = fmId;
    }

    public void setFmType(int fmType) {
        this.fmType = fmType;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setExtraImageUrl(String extraImageUrl) {
        this.extraImageUrl = extraImageUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public void setGlobalCollectionId(String globalCollectionId) {
        this.globalCollectionId = globalCollectionId;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public void setSingerUid(long singerUid) {
        this.singerUid = singerUid;
    }

    public void setSlid(int slid) {
        this.slid = slid;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setSingerId(int singerId) {
        this.singerId = singerId;
    }
}
