package com.zaltatro.android.app.common.comment.entity;

/** A label tag above a comment list ("default", "全部", "精华" or a topic's own name). */
public class CommentTopLabelTagEntity {
    public String name;
}
