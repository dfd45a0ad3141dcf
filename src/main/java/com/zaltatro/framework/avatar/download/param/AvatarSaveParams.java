package com.zaltatro.framework.avatar.download.param;

/** What a picture download saves: the singer (id, name), the picture's Url and extra, and for a cover its album and cache key. */
public class AvatarSaveParams {
    public final int singerId;
    public final String singerName;
    public final String url;
    public final String extra;
    private long albumId;
    private String albumName;
    private String cacheKey;

    public AvatarSaveParams(int singerId, String singerName, String url, String extra) {
        this.singerId = singerId;
        this.singerName = singerName;
        this.url = url;
        this.extra = extra;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
