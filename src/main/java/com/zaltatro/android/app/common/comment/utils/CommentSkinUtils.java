package com.zaltatro.android.app.common.comment.utils;

import com.zaltatro.android.app.common.comment.util.CommentColorUtils;

/** The comment pages' skin colours, under the name the share cards use ({@link CommentColorUtils}). */
public class CommentSkinUtils extends CommentColorUtils {
}
