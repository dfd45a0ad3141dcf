package com.zaltatro.android.app.dialog.playlist;

import com.zaltatro.android.common.entity.Playlist;

/**
 * One row of the song choice dialog's playlist list: its kind (2, 3 or 4, each with its own row
 * height; 4 is a playlist just made), the playlist, a note under its name, and whether the songs
 * go into it.
 */
public class PlaylistItem {
    private final int type;
    private final Playlist playlist;
    private final String note;
    private boolean checked;

    public PlaylistItem(int type, Playlist playlist, String note, boolean checked) {
        this.type = type;
        this.playlist = playlist;
        this.note = note;
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public String getNote() {
        return note;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
