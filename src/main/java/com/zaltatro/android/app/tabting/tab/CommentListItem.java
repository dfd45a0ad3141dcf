package com.zaltatro.android.app.tabting.tab;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;

import java.util.List;

/** The listen tab's comments module: its comments and whether more follow. */
public class CommentListItem extends BaseTab {
    public List<CommentEntity> commentList;
    public boolean hasMore;
    /** The comment a tap on the module was about, for the statistics. */
    public String commentId;

    @Override
    public String getTitle() {
        return "评论";
    }
}
