package com.zaltatro.android.child.comment.entity;

import com.zaltatro.common.base.INoProguard;

/**
 * A comment to post: the commented object's id (childrenid) and the text.
 */
public class ChildCommentEntity implements INoProguard {

    private String childrenid;
    private String content;

    public String getChildrenid() {
        return childrenid;
    }

    public void setChildrenid(String childrenid) {
        this.childrenid = childrenid;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
