package com.zaltatro.android.app.player.comment;

/** A page that lists comments; its rows bind to it. */
public interface CommentPageFragment {
}
