package com.zaltatro.android.userCenter.event;

/** Posted when the add-friend page closes after the user followed someone there, so friend lists reload. */
public class AddFriendChangedEvent {
}
