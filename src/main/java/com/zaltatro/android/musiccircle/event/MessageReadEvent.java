package com.zaltatro.android.musiccircle.event;

/** The user opened the music circle's message list: its messages are read. */
public class MessageReadEvent {
}
