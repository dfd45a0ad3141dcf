package com.zaltatro.ktv.loader;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The karaoke plug-in's handler of karaoke chat messages: which chat it serves and what a tap on
 * a message of a given type opens.
 */
public interface MsgChatHelper {
    void setTargetId(long targetId);

    void onItemClick(DelegateFragment fragment, int msgType);
}
