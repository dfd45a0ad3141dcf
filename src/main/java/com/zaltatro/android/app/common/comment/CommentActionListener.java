package com.zaltatro.android.app.common.comment;

import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;

/** What the parts of a comment row do when touched: the list's adapter tells its page. */
public interface CommentActionListener {
    void onDownClick(CommentEntity entity);

    void onRecommendClick(CommentEntity entity);

    void onJumpClick(CommentEntity entity);

    void onAvatarClick(CommentEntity entity);

    void onNameClick(CommentEntity entity);

    void onLikeClick(CommentEntity entity, View view);

    void onOpposeClick(CommentEntity entity, View view);

    void onReportClick(CommentEntity entity);

    void onReplyClick(CommentEntity entity);

    /** A touch on a row; true when it only closed the open input. */
    boolean onItemClick();

    void onContentClick(CommentEntity entity);

    void onShareClick(CommentEntity entity);

    /** A comment's text: a touch that only closes the input stops there, else it answers the comment. */
    default void onCommentClick(CommentEntity entity) {
        if (!onItemClick()) {
            onReplyClick(entity);
        }
    }

    default void onItemTouch() {
        onItemClick();
    }

    default void onUserClick(CommentEntity entity) {
        onAvatarClick(entity);
    }

    default void onTopicClick(CommentEntity entity) {
        onJumpClick(entity);
    }

    default void onLinkClick(CommentEntity entity) {
        onJumpClick(entity);
    }

    default void onImageClick(CommentEntity entity) {
        onContentClick(entity);
    }

    default void onPopupShow(CommentEntity entity) {
    }

    /** The reply button of a row: as a reply to the comment. */
    default void onReplyButtonClick(CommentEntity entity) {
        onReplyClick(entity);
    }

    /** A tap on a row of a list that answers it as a tap on the comment's text. */
    default void onItemClick(CommentEntity entity) {
        onCommentClick(entity);
    }

    /** A row's menu was shown. */
    default void onMenuShown(CommentEntity entity) {
        onPopupShow(entity);
    }

    /** A row was pressed long (its menu opens next). */
    default void onItemLongPress() {
    }
}
