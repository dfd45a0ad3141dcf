package com.zaltatro.framework.mymusic.cloudtool;

/** CloudFavTraceModel: the values its callers read and set. */
public class CloudFavTraceModel {
    private String albumId;
    private String specialId;
    private String globalId;
    private String name;
    private String userId;
    private String playlistName;
    private int playlistId;

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public int getPlaylistId() {
        return playlistId;
    }
}
