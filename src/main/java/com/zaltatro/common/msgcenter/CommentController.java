package com.zaltatro.common.msgcenter;

import com.zaltatro.common.msgcenter.entity.MsgListener;

/**
 * The message centre store, under the name the family push handling uses.
 */
public class CommentController extends MsgCenterManager {

    public static void removeListener(String tag, MsgListener listener) {
        unregisterListener(tag, listener);
    }
}
