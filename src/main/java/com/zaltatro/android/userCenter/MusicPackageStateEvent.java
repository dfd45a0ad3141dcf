package com.zaltatro.android.userCenter;

/**
 * Posted when the user's music package state changed.
 */
public class MusicPackageStateEvent {
}
