package com.zaltatro.android.app.player.shortvideo.event;

/** The short video showing on the player page is to close (the user tapped a button below it). */
public class ShortVideoDismissEvent {
}
