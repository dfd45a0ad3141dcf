package com.zaltatro.android.mv.comment;

import com.zaltatro.android.mv.comment.entity.MVComment;

/**
 * An MV comment's report: the page that takes the reason, and what sends it.
 */
public interface MvCommentContract {

    interface CommentView {
        void showMessage(String message);

        /** The report was sent off (its answer comes as a toast). */
        void onSubmitted();
    }

    interface CommentSendCallback {
        void submit(MVComment comment, String content);
    }
}
