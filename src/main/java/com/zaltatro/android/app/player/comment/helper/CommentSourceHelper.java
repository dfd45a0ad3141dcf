package com.zaltatro.android.app.player.comment.helper;

/** Where a comment menu is opened from, for its statistics: the comment lists' source. */
public class CommentSourceHelper {

    private static String source = "评论";

    public static String getSource() {
        return source;
    }

    public static void setSource(String newSource) {
        source = newSource;
    }
}
