package com.zaltatro.android.mymusic.program.entity;

/** A programme (an album of long audio) the user follows, as kept on this device. */
public class LocalProgram {
    private int albumId;
    private String albumName;
    private String singerName;
    private String imageUrl;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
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
}
