/*
 * Holds one program's album id and display fields, with setters and an album id getter.
 */
package com.zaltatro.android.mymusic.program.entity;

/** A programme (an album of long audio) the user follows, as kept on this device. */
public class LocalProgram {
    /**
     * The key that LocalProgramManager and ProgramCacheManager use for this program.
     */
    private int albumId;
    private String albumName;
    private String singerName;
    private String imageUrl;
    private String coverUrl;
    private String displayName;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    /**
     * The cast keeps only the low 32 bits of the long; e.g. 4294967297 becomes 1.
     */
    public void setAlbumId(long albumId) {
        this.albumId = (int) albumId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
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
