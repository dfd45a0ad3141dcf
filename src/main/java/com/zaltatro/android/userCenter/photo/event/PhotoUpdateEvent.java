package com.zaltatro.android.userCenter.photo.event;

/** The user's photos have been changed (uploaded or deleted). */
public class PhotoUpdateEvent {
}
