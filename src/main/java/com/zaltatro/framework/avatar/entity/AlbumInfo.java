package com.zaltatro.framework.avatar.entity;

/** An album as the player's pictures know it: its id, name and cover. */
public class AlbumInfo {
    private long albumId;
    private String albumName;
    private String coverUrl;

    public AlbumInfo(long albumId, String albumName, String coverUrl) {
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
