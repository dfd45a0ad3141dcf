package com.zaltatro.android.ugc.selectsong;

/** The songs chosen for an upload changed (SelectedSongManager holds them). */
public class SongSelectEvent {
}
