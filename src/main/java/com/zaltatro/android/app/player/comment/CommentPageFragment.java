package com.zaltatro.android.app.player.comment;

import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;

/** A page that lists comments; its rows bind to it and hand it the taps on a comment's parts. */
public interface CommentPageFragment {
    void onJumpClick(CommentEntity entity);

    void onFollowClick(View view, CommentEntity entity);

    void onCommentLongClick(View view, int position, CommentEntity entity);

    void onAvatarClick(CommentEntity entity);

    void onNameClick(CommentEntity entity);

    void onLinkClick(CommentEntity entity);

    void onLinkTagClick(CommentEntity entity);

    void onMoreClick(View view, CommentEntity entity, int position);

    void onOpposeClick(View view, CommentEntity entity);

    void onLikeClick(View view, CommentEntity entity);
}
