package com.zaltatro.android.app.tabting.tab;

/** The listen tab's comments module. */
public class CommentListItem extends BaseTab {

    @Override
    public String getTitle() {
        return "评论";
    }
}
