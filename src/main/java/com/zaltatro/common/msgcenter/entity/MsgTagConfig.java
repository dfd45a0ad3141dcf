package com.zaltatro.common.msgcenter.entity;

/**
 * The conversation tags of the kids' message centre.
 */
public final class MsgTagConfig {

    public static final String[] CHILD_TAGS = {"kid_msg", "kid_like", "kid_follow", "kid_system", "kid_comment"};

    private MsgTagConfig() {
    }
}
