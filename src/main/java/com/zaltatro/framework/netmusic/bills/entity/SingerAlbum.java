/*
 * Holds one album's catalogue values: ids, names, cover urls, counts, privilege and publish
 * details. Some fields have setters that fill the album one value at a time. The others have only
 * getters and keep their default (null or 0) unless something outside this class assigns them.
 */
package com.zaltatro.framework.netmusic.bills.entity;

/** SingerAlbum: the values its callers read and set. */
public class SingerAlbum {
    /**
     * Public and without accessors; nothing in this class reads or writes it.
     */
    public int payType;
    private String albumName;
    private String singerName;
    private String imageUrl;
    private int albumId;
    private String subtitle;
    private int playCount;
    private int rank;
    /**
     * imgUrl and imageUrl are two separate fields with their own getters, so setting imageUrl
     * leaves getImgUrl unchanged.
     */
    private String imgUrl;
    private String name;
    private int singerId;
    private int buyCount;
    private int privilege;
    private String publishTime;
    private String intro;
    private int songCount;
    private int albumType;
    private int special_tag;

    public String getAlbumName() {
        return albumName;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Widens the int field to long, so the value still never exceeds the int range even though the
     * return type could hold more.
     */
    public long getPlayCount() {
        return playCount;
    }

    public int getRank() {
        return rank;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setSingerId(int singerId) {
        this.singerId = singerId;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getIntro() {
        return intro;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getPrivilege() {
        return privilege;
    }

    public int getAlbumType() {
        return albumType;
    }

    public int getSingerId() {
        return singerId;
    }

    /**
     * Keeps the underscore of its field name. Like subtitle, rank, name and albumType, it has no
     * setter here.
     */
    public int getSpecial_tag() {
        return special_tag;
    }
}
