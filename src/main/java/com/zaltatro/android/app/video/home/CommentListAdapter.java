/*
 * Reuses LikeAdapter with the same constructor arguments, changing only the action prefix string
 * it returns.
 */
package com.zaltatro.android.app.video.home;

public class CommentListAdapter extends LikeAdapter {
    public CommentListAdapter(long userId, String fromTag) {
        super(userId, fromTag);
    }

    @Override
    protected String getActionPrefix() {
        return "评论了";
    }
}
