package com.zaltatro.android.app.player.comment.event;

/** Posted when the player page's comments changed, so that the lists showing them redraw them. */
public class PlayerCommentEvent {
}
