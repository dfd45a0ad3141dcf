package com.zaltatro.framework.avatar.entity;

/** An album of a song as the picture query gives it: its id, name and cover Url. */
public class AvatarItem {
    private final long albumId;
    private final String albumName;
    private final String coverUrl;

    public AvatarItem(long albumId, String albumName, String coverUrl) {
        this.albumId = albumId;
        this.albumName = albumName;
        this.coverUrl = coverUrl;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
