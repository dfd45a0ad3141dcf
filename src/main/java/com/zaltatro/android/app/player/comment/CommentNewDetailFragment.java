package com.zaltatro.android.app.player.comment;

/** The newer form of a comment's detail page (the comments page treats it as a detail page). */
public class CommentNewDetailFragment extends CommentDetailFragment {
}
