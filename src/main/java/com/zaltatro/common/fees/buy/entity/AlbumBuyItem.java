package com.zaltatro.common.fees.buy.entity;

/** One resource asked about in a buy query: its id and type, its album and extra data. */
public class AlbumBuyItem {
    private String resourceId;
    private String type;
    private long albumId;
    private String extra;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
