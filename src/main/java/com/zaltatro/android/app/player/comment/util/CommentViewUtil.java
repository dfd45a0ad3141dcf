package com.zaltatro.android.app.player.comment.util;

import android.view.View;

/**
 * The like icon's pop in the comment lists of the listen tab; it pops the way the comment
 * pages' like icon does.
 */
public class CommentViewUtil {
    public static void playLikeAnimation(View iconView) {
        com.zaltatro.android.app.player.comment.utils.CommentViewUtil.animateLike(iconView);
    }
}
