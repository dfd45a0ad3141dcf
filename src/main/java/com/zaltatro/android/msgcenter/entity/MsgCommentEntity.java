package com.zaltatro.android.msgcenter.entity;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

/** A comment message: who replied or liked, what, and the title its notification shows. */
public class MsgCommentEntity {
    public MsgEntity msg;
    public String userName;
    public String content;
    public String titleForNotify;
}
