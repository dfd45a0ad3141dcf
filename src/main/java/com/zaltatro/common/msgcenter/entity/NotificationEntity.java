package com.zaltatro.common.msgcenter.entity;

/**
 * A system notification parsed from a message-centre message; the main screen stamps it with the message's id before
 * opening it.
 */
public class NotificationEntity {

    public String msgId;
}
