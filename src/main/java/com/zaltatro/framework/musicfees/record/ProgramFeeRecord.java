/*
 * Holds one album's fee record as plain fields that are set one at a time. PayBlockChecker in this
 * package keeps records keyed by getAlbumId, so the album id must be set before a record is stored
 * there.
 */
package com.zaltatro.framework.musicfees.record;

/** An audiobook album's fee as the program choice keeps it: whether it is paid, its price and pay kind, its names and pictures. */
public class ProgramFeeRecord {

    /**
     * The map key is read when a record is stored, so changing the id afterwards leaves the record
     * under its old key.
     */
    private int albumId;
    private int isPay;
    private int payPrice;
    private String payResType;
    private String albumName;
    private String singerName;
    private String imageUrl;
    private String displayName;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayResType() {
        return payResType;
    }

    public void setPayResType(String payResType) {
        this.payResType = payResType;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCoverUrl() {
        return imageUrl;
    }

    /**
     * Returns displayName when it is non-null, else albumName; for example, a record with only
     * albumName set shows that name.
     */
    public String getDisplayName() {
        return displayName != null ? displayName : albumName;
    }
}
