/*
 * Reuses the liked-item rows, but non-video rows start with "评论了" (commented on).
 */
package com.zaltatro.android.app.video.home;

public class CommentAdapter extends PraiseAdapter {

    public CommentAdapter(long ownerId, String sourceName) {
        super(ownerId, sourceName);
    }

    @Override
    protected String getVerb() {
        return "评论了";
    }

}
