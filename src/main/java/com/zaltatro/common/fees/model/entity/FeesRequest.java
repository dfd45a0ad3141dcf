/*
 * A plain bean with no logic: each text field starts null and the album id 0 until its setter is
 * called, and each getter returns the field as last set.
 */
package com.zaltatro.common.fees.model.entity;

/** One song's fee question: which song (hash, mix id, album id, its display name) and who asks (source). */
public class FeesRequest {
    private String displayName;
    private String source;
    /**
     * Kept as text here, unlike the long mix id that the fee query's resources carry, so callers
     * convert between the two.
     */
    private String mixId;
    private long albumId;
    private String hash;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMixId() {
        return mixId;
    }

    public void setMixId(String mixId) {
        this.mixId = mixId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
