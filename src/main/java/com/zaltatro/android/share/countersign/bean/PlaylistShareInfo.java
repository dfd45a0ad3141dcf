package com.zaltatro.android.share.countersign.bean;

/** What a shared playlist is: whose list, its global id, its type, its creator's name and its cover. */
public class PlaylistShareInfo {
    public final long listUserId;
    public final String globalId;
    public final int type;
    public final String creatorName;
    public final String cover;

    public PlaylistShareInfo(long listUserId, String globalId, int type, String creatorName, String cover) {
        this.listUserId = listUserId;
        this.globalId = globalId;
        this.type = type;
        this.creatorName = creatorName;
        this.cover = cover;
    }
}
