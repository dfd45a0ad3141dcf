package com.zaltatro.android.audiobook.event;

/**
 * Posted when the audiobook state changed and the main screen must check it.
 */
public class AudioBookEvent {
}
