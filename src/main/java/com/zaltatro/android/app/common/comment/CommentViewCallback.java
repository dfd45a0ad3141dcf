package com.zaltatro.android.app.common.comment;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.widget.CommentOptionsPopup;

/** What a comment page shows for its comment input and rows: posts, deletes, the row popup and its bottom bars. */
public interface CommentViewCallback {
    <T extends CommentEntity> void onCommentPosted(T entity, boolean success, int resultType, boolean isReply, String message, int code);

    void onDeleteCommentSuccess(CommentEntity commentEntity);

    void onDeleteCommentFailed(String message);

    void setCommentPopup(CommentOptionsPopup commentPopup);

    boolean hasKtvMiniBar();

    boolean hasPlayingBar();
}
