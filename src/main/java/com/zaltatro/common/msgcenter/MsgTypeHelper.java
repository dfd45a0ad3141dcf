package com.zaltatro.common.msgcenter;

/** Which message types this version shows: plain messages (type 0) and the chat's card types (1 to 7). */
public class MsgTypeHelper {

    public static boolean isSupported(int msgtype) {
        return msgtype >= 0 && msgtype <= 7;
    }
}
