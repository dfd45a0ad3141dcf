package com.zaltatro.android.mymusic.event;

/** The playing bar was laid out anew: pages that keep room for it read its height again. */
public class PlayingBarLayoutChangedEvent {
}
