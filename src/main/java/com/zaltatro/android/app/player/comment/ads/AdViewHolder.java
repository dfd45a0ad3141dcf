package com.zaltatro.android.app.player.comment.ads;

import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;

/** A row among the comments that leads elsewhere (a question, an ad): binds a row's view to its comment. */
public interface AdViewHolder {
    void bindView(View view, CommentEntity entity);
}
