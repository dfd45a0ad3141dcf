/*
 * A plain serializable holder of seven fields with no checks, so unset strings stay null and unset
 * numbers stay 0. CommentHelper reads it: playSong copies hash, songName, mixId and privilege onto
 * a new KGMusic, and isCurrentSong matches only hash and mixId.
 */
package com.zaltatro.android.app.player.comment;

import java.io.Serializable;

/**
 * The song a comment points at: what the comment lists hand on to play it or to open its page.
 */
public class CommentParams implements Serializable {
    /**
     * Fixed so that a serialized copy still reads back while the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String hash;
    private String cover;
    private String songName;
    private String name;
    /**
     * Left at 0 when unset; it still goes to PlaybackServiceUtil.isCurrentSong with the hash.
     */
    private long mixId;
    private long mediaId;
    private int privilege;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getMixId() {
        return mixId;
    }

    public void setMixId(long mixId) {
        this.mixId = mixId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public int getPrivilege() {
        return privilege;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }
}
