package com.zaltatro.android.app.common.comment.menu;

/** The more menu's comment item (its count fetched for the song), under the name the playlist pages use. */
public class CommentMenuHelper extends com.zaltatro.android.app.common.comment.helper.CommentHelper {
}
