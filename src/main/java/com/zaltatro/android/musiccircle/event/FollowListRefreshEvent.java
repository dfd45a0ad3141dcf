package com.zaltatro.android.musiccircle.event;

/** The user's follow list may have changed (the suggested friends ran out or were followed): the pages that show it reload it. */
public class FollowListRefreshEvent {
}
