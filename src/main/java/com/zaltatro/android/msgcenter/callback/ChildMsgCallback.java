package com.zaltatro.android.msgcenter.callback;

import com.zaltatro.common.msgcenter.commonui.callback.MsgCallback;

/** What the kids' message page hears from its rows. */
public interface ChildMsgCallback extends MsgCallback {
}
