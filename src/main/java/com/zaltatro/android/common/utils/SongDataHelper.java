package com.zaltatro.android.common.utils;

/** What a song list page hands its adapter to reach the page's song data; the adapter only keeps it. */
public class SongDataHelper {
}
