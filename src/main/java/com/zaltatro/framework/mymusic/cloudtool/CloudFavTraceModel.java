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
    private String source;
    private String kind;
    private Object scope;
    private int count;
    private String position;

    /**
     * The trace of a favourite: the list it goes to, the page source, the kind of thing (song,
     * list), the callers' own scope value, how many songs and where on the page it was tapped.
     */
    public static CloudFavTraceModel create(String playlistName, String source, String kind, Object scope, int count,
                                            String position) {
        CloudFavTraceModel model = new CloudFavTraceModel();
        model.playlistName = playlistName;
        model.source = source;
        model.kind = kind;
        model.scope = scope;
        model.count = count;
        model.position = position;
        return model;
    }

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
