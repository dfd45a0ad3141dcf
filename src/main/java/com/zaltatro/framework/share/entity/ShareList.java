package com.zaltatro.framework.share.entity;

/** ShareList: the values its callers read and set. */
public class ShareList {
    private int listId;
    private String coverUrl;
    private String subtitle;
    private String intro;
    private String listName;
    private long creatorId;
    private String listType;
    private int albumId;
    private int specialId;
    private String globalId;
    private String channel;
    private String shareType;

    public ShareList() {
    }

    /** A playlist (special) to share: its id, name, cover, intro and the line under its name. */
    public ShareList(int specialId, String listName, String coverUrl, String intro, String subtitle) {
        this.listType = "special";
        this.listId = specialId;
        this.specialId = specialId;
        this.listName = listName;
        this.coverUrl = coverUrl;
        this.intro = intro;
        this.subtitle = subtitle;
    }

    /** The list is an album's (its id), not a playlist's. */
    public ShareList asAlbum(int albumId) {
        this.listType = "album";
        this.albumId = albumId;
        this.specialId = 0;
        return this;
    }

    /** The list's id across the app's servers (a user's own list has no numeric id). */
    public ShareList setGlobalId(String globalId) {
        this.globalId = globalId;
        return this;
    }

    /** The statistics' channel and kind of the share. */
    public ShareList setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public ShareList setShareType(String shareType) {
        this.shareType = shareType;
        return this;
    }

    public int getListId() {
        return listId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIntro() {
        return intro;
    }

    public String getListName() {
        return listName;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public String getListType() {
        return listType;
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getSpecialId() {
        return specialId;
    }

    /** Where the share comes from, as the share's statistics name it. */
    private String shareSourceType;

    public ShareList setShareSourceType(String shareSourceType) {
        this.shareSourceType = shareSourceType;
        return this;
    }

    public String getShareSourceType() {
        return shareSourceType;
    }

    /** The list's kind, as the share names it ("2" for the user's own playlist). */
    public ShareList setShareListType(String listType) {
        this.listType = listType;
        return this;
    }
}
