package com.zaltatro.android.ugc.album;

/** A field of the album upload form chosen in a dialog: its type (5 the release date, 6 the album type) and value. */
public class AlbumFieldEvent {
    public final int type;
    public final String value;

    public AlbumFieldEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
