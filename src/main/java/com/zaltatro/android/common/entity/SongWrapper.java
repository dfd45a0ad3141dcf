/*
 * Wraps one KGMusic and reads most song details from it, giving null or 0 when no music is held.
 * Album, quality, lyric hash, source name, list position and sort come only when the music is a
 * KGMusicForUI row, through row(). The hash falls back to the wrapper's own hashValue. fromSong
 * builds a wrapper from a KGSong, converting it with toKGMusic and copying three of its values
 * into the wrapper's own fields.
 */
package com.zaltatro.android.common.entity;

/**
 * A song in a playlist: the list entry (its id in the list and when it was added) wrapped round the music it holds, and the file that plays it.
 */
public class SongWrapper  {
    private KGMusic music;
    private String hashValue;
    private String fileHash;
    private long musicId;
    private long fileId;
    private String displayName;
    private long playlistSongId;
    private long addTime;
    private long fileMixId;
    private long mixId;
    private String fileKey;
    private boolean local;

    public SongWrapper() {
    }

    public SongWrapper(KGMusic music) {
        this.music = music;
    }

    /** The song as an entry of the list at that path. */
    public SongWrapper(KGMusic music, String sourcePath) {
        this(music);
        // The path is set on the given music object itself, so music must not be null here or this
        // throws a NullPointerException.
        music.setSourcePath(sourcePath);
    }

    public KGMusic getMusic() {
        return music;
    }

    public void setMusic(KGMusic music) {
        this.music = music;
    }

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public String getFileHash() {
        return fileHash;
    }

    public long getMusicId() {
        return musicId;
    }

    public long getFileId() {
        return fileId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getPlaylistSongId() {
        return playlistSongId;
    }

    public void setPlaylistSongId(long playlistSongId) {
        this.playlistSongId = playlistSongId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getFileMixId() {
        return fileMixId;
    }

    public long getMixId() {
        return mixId;
    }

    public void setMixId(long mixId) {
        this.mixId = mixId;
    }

    public String getFileKey() {
        return fileKey;
    }

    public boolean isLocal() {
        return local;
    }

    /**
     * Returns the same object as getMusic and getPlaylistMusic.
     */
    public KGMusic getKGMusic() {
        return music;
    }

    public KGMusic getPlaylistMusic() {
        return music;
    }

    /** The list row the song came as, when it came as one. */
    private KGMusicForUI row() {
        // instanceof is false for null, so a missing music and a plain KGMusic both give null, and
        // the row getters below then return null.
        return music instanceof KGMusicForUI ? (KGMusicForUI) music : null;
    }

    public String getHash() {
        // The music's hash wins whenever it is set. With music hash "abc" the result is "abc";
        // with no music or a null music hash, hashValue is returned, which fromSong or
        // setHashValue fill.
        return music == null || music.getHash() == null ? hashValue : music.getHash();
    }

    public String getSongName() {
        return music == null ? null : music.getSongName();
    }

    public String getSingerName() {
        return music == null ? null : music.getSingerName();
    }

    public String getAlbumName() {
        return row() == null ? null : row().getAlbumName();
    }

    public long getDuration() {
        return music == null ? 0 : music.getDuration();
    }

    public long getFileSize() {
        return music == null ? 0 : music.getFileSize();
    }

    public String getQuality() {
        return row() == null ? null : row().getQuality();
    }

    public String getLyricHash() {
        return row() == null ? null : row().getLyricHash();
    }

    public String getMvHash() {
        return music == null ? null : music.getMvHash();
    }

    public String getSourceName() {
        return row() == null ? null : row().getSourceName();
    }

    public int getSourceId() {
        // Reads the music's sourceId field directly rather than through a getter.
        return music == null ? 0 : music.sourceId;
    }

    public String getSource() {
        return music == null ? null : music.getSource();
    }

    public int getSourceType() {
        return music == null ? 0 : music.getSourceType();
    }

    public String getListPosition() {
        return row() == null ? null : row().getListPosition();
    }

    public String getSort() {
        return row() == null ? null : row().getSort();
    }

    public int getFeeType() {
        return music == null ? 0 : music.getFeeType();
    }

    public static SongWrapper fromSong(KGSong song) {
        // A null song still gives a wrapper, holding null music, whose getters then return null or
        // 0.
        SongWrapper wrapper = new SongWrapper(song == null ? null : song.toKGMusic());
        if (song != null) {
            // Only these three values are copied from the song; the ids, file key and the other
            // fields keep their defaults of 0, null or false.
            wrapper.hashValue = song.getHashValue();
            wrapper.displayName = song.getDisplayName();
            wrapper.mixId = song.getMixId();
        }
        return wrapper;
    }
}
