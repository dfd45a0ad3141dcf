package com.zaltatro.android.mymusic.playlist.event;

/** The user's cloud lists are to be synced again in full. */
public class CloudSyncEvent {
}
