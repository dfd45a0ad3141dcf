package com.zaltatro.common.msgcenter.entity;

/** One row of the message centre: its tag and latest message, and the title, text, icon and notify flag it shows. */
public class MsgCenterItem {
    public String tag;
    public MsgEntity msg;
    public String title;
    public String summary;
    public String content;
    public int iconResId;
    /** 1: the row's messages notify; -1: they never do; 0: as the tag's switch says. */
    public int notifyFlag;
}
