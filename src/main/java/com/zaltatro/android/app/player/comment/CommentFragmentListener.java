package com.zaltatro.android.app.player.comment;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntityCombiner;

/** A comment page that its rows hand their comments' actions to. */
public interface CommentFragmentListener {

    /** A row's comment is tapped (isReply: its reply button): the page opens the comment's detail. */
    void openCommentDetail(CommentEntityCombiner combiner, boolean isReply);

    /** A row's source (the song, MV, playlist or album it comments on) is tapped: the page opens it. */
    void openCommentSource(CommentEntityCombiner combiner);

    /** A row's comment is liked; moduleCode: the comments the row is shown in. */
    void sendCommentAction(CommentEntity entity, String moduleCode);
}
