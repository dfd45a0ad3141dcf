package com.zaltatro.android.app.common.comment.utils;

/** The more menu's comment item (its count fetched for the song), under the name the playlist pages use. */
public class CommentHelper extends com.zaltatro.android.app.common.comment.helper.CommentHelper {
}
