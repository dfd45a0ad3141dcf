package com.zaltatro.common.msgcenter.entity;

/**
 * One row of the message centre: a conversation (chat:, mchat:, singer:, gfm: ...) or a system tag, with
 * its newest message and unread counts.
 */
public class MessageEntity {

    public String tag = "";
    public String title;
    /** The newest message's text, and the message itself (its send state). */
    public String lastMessage = "";
    public MsgEntity lastMsgEntity = new MsgEntity();
    /** The newest message's sender (a chat message's JSON, see CommentInputPanel.getSenderName). */
    public String senderInfo;
    public long time;
    public long userId;
    public int msgType;
    public String avatarUrl;
    /** The icon shown while the avatar loads, or for a row without one. */
    public int defaultIcon;
    /** 1 when the conversation is muted. */
    public int disturb;
    /** 1 shows the unread count, 0 a dot, below 0 nothing. */
    public int badgeMode = 1;
    public int unreadCount;
    public int atUnreadCount;
    public boolean hasAtMe;
    /** A chat with someone the user doesn't follow, and its unread count. */
    public boolean isUnfollowed;
    public int unfollowedUnreadCount;
    /** The gifts and points in the conversation; above 0 shows their icon. */
    public int gpCount;
}
