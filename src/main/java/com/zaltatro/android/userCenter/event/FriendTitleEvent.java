package com.zaltatro.android.userCenter.event;

/** A new status line for the add-friend page's title (such as how many were followed). */
public class FriendTitleEvent {

    public final String text;

    public FriendTitleEvent(String text) {
        this.text = text;
    }
}
