package com.zaltatro.android.app.player.comment;

/** A comment page that its rows hand their comments' actions to. */
public interface CommentFragmentListener {
}
