package com.zaltatro.android.common.entity;

/** An album's cover as the album table keeps it. */
public class AlbumCover {
    private final long albumId;
    private final String imageUrl;

    public AlbumCover(long albumId, String imageUrl) {
        this.albumId = albumId;
        this.imageUrl = imageUrl;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
