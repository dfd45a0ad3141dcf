/*
 * Carries one album's id and its new comment count as a fixed value, both set once in the
 * constructor.
 */
package com.zaltatro.android.netmusic.album.comment.event;

/** An album's comment count changed. */
public class AlbumCommentEvent {
    private final String albumId;
    private final long count;

    public AlbumCommentEvent(String albumId, long count) {
        this.albumId = albumId;
        this.count = count;
    }

    public String getAlbumId() {
        return albumId;
    }

    public long getCount() {
        return count;
    }
}
