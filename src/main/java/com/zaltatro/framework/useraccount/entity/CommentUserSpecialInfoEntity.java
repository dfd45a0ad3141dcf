package com.zaltatro.framework.useraccount.entity;

/**
 * What a comment shows beside its author, as the comment server sends it: a description, the
 * fan tag, a label, a subtitle and the time text.
 */
public class CommentUserSpecialInfoEntity {
    private String desc;
    private String fanTagName;
    private String label;
    private String subTitle;
    private String timeText;

    public String getDesc() {
        return desc;
    }

    public String getFanTagName() {
        return fanTagName;
    }

    public String getLabel() {
        return label;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTimeText() {
        return timeText;
    }
}
