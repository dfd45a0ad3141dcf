package com.zaltatro.android.common.widget;

/** The popup that a song list page hands its adapter for the rows' menus; the adapter only keeps it. */
public class SongListPopup {
}
