package com.zaltatro.android.app.player.comment.helper;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.app.common.comment.CommentsFragment;
import com.zaltatro.android.app.common.comment.KtvCallback;
import com.zaltatro.android.app.common.comment.entity.CommentListResult;
import com.zaltatro.android.app.player.comment.protocol.UserCommentProtocol;
import com.zaltatro.common.utils.BackgroundExecutor;

/**
 * The presenter of a user's comments page: its pages are the comments the user has written, 30 a
 * page, each with what it comments on; the rest (likes, replies, follows) is the comments page's.
 */
public class UserCommentHelper extends KtvCallback {
    static final int USER_PAGE_SIZE = 30;

    private final long userId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** tabActionId: the tab the page shows in (null for a page of its own); userId: whose comments. */
    public UserCommentHelper(CommentsFragment fragment, String hash, String childrenId, String childrenName,
                             String tabActionId, long userId) {
        super(fragment, hash, childrenId, childrenName);
        this.userId = userId;
    }

    @Override
    protected void request(final int pageIndex, final boolean refreshing) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final CommentListResult result = new UserCommentProtocol().request(userId, pageIndex, USER_PAGE_SIZE);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result, pageIndex, refreshing);
                    }
                });
            }
        });
    }
}
