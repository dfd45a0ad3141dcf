package com.zaltatro.common.msgcenter.commonui.callback;

/** What a message list's page hears from its rows. */
public interface MsgCallback {
}
