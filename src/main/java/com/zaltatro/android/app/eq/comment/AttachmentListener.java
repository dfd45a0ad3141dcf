package com.zaltatro.android.app.eq.comment;

import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.eq.entity.CommunityAttachment;

/** The sound effects' comment page: told of a comment's shared effect file when it is found, and of a tap on it. */
public interface AttachmentListener {
    void onAttachmentCreated(CommunityAttachment attachment);

    void onAttachmentClick(CommentEntity entity, CommunityAttachment attachment, View view);
}
