package com.zaltatro.common.msgcenter.commonui;

import java.io.Serializable;

/**
 * Whom a chat is opened with, handed to the chat page in its arguments ("chat_depend_info"): the other
 * user's name, avatar and id, the page the chat was opened from, and the user's type (1 for a helper
 * account).
 */
public class ChatDependInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String nickname;
    public String avatar;
    public long userId;
    public int source;
    public int userType;

    public ChatDependInfo(String nickname, String avatar, long userId, int source) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.userId = userId;
        this.source = source;
    }
}
