/*
 * Holds one song's id, name, singer and image address; every field is final and is set once by the
 * constructor.
 */
package com.zaltatro.ktv.android.song.entity;

/** A karaoke song: its id, name, singer and picture address. */
public class SongEntity {
    private final long songId;
    private final String songName;
    private final String singerName;
    private final String imageUrl;

    /**
     * Values are stored as given, with no null or range checks.
     */
    public SongEntity(long songId, String songName, String singerName, String imageUrl) {
        this.songId = songId;
        this.songName = songName;
        this.singerName = singerName;
        this.imageUrl = imageUrl;
    }

    public long getSongId() {
        return songId;
    }

    public String getSongName() {
        return songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
