package com.zaltatro.common.push;

/** The modules that push messages are addressed to, as the message pusher subscribes them. */
public class PushConstants {

    /** The listening app's own messages (user feedback replies, ...). */
    public static final String MESSAGE_MODULE_LISTEN = "listen";
}
