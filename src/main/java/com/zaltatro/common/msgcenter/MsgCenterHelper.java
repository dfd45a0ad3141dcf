package com.zaltatro.common.msgcenter;

/**
 * The message centre store, under the name the web pages ask unread counts of.
 */
public class MsgCenterHelper extends MsgCenterManager {
}
