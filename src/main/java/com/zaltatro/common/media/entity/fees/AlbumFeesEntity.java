package com.zaltatro.common.media.entity.fees;

/**
 * A song's or album's fee answer from the server: its fee flags and the flags of the qualities it
 * has, what it is (album or song, its ids and names) and what it costs (price in fen).
 */
public class AlbumFeesEntity {

    private int feeFlags;

    private int qualityFlags;

    /** "album" for an album's fee, else a song's. */
    private String type;

    private String albumId;

    private long albumTypeId;

    private long artistId;

    private int songCount;

    /** In fen: a hundredth of a yuan. */
    private int price;

    private int feeType;

    private String title;

    private String displayName;

    private String feeDescription;

    /** The pay block type of the answer's song (2 when it is sold behind a pay block, else 0). */
    private int payBlockType;

    /** The program's length, in seconds. */
    private int duration;

    /** The media store's offer for the album, when the answer carries one. */
    private com.zaltatro.common.musicfees.mediastore.entity.MediaStoreEntity mediaStoreEntity;

    public int getFeeFlags() {
        return feeFlags;
    }

    public int getQualityFlags() {
        return qualityFlags;
    }

    public String getType() {
        return type;
    }

    public String getAlbumId() {
        return albumId;
    }

    public long getAlbumTypeId() {
        return albumTypeId;
    }

    public long getArtistId() {
        return artistId;
    }

    public int getSongCount() {
        return songCount;
    }

    public int getPrice() {
        return price;
    }

    public int getFeeType() {
        return feeType;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The answer's fee type and flags, as MusicFeeUtils reads them. */
    public com.zaltatro.framework.musicfees.entity.FeeInfo getFeeInfo() {
        com.zaltatro.framework.musicfees.entity.FeeInfo info = new com.zaltatro.framework.musicfees.entity.FeeInfo();
        info.feeType = feeType;
        info.feeFlags = feeFlags;
        return info;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    /** The song the answer is for: its hash and audio id, when the answer was made from a song. */
    private String hash;
    private long audioId;

    public String getHash() {
        return hash;
    }

    public long getAudioId() {
        return audioId;
    }

    public void setSongInfo(String hash, long audioId) {
        this.hash = hash;
        this.audioId = audioId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFeeDescription() {
        return feeDescription;
    }

    public int getPayBlockType() {
        return payBlockType;
    }

    public void setPayBlockType(int payBlockType) {
        this.payBlockType = payBlockType;
    }

    public com.zaltatro.common.musicfees.mediastore.entity.MediaStoreEntity getMediaStoreEntity() {
        return mediaStoreEntity;
    }

    public int getDuration() {
        return duration;
    }
}
