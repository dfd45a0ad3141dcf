/*
 * Adapts the message centre to a listener. register subscribes this instance under the
 * all-messages tag, each batch received is passed whole to the listener, and unregister removes
 * the same subscription using the same tag and instance.
 */
package com.zaltatro.android.app.flexowebview;

import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgListener;

/** While registered, hands the web page every message the message centre receives (for its JS callback). */
public class CommentPopupWindow extends MsgListener {

    public interface CommentItemClickListener {
        void onMessagesReceived(MsgEntity[] msgEntities);
    }

    private final CommentItemClickListener listener;

    public CommentPopupWindow(CommentItemClickListener listener) {
        this.listener = listener;
    }

    public void register() {
        MsgCenterManager.registerMsgCallback(MsgCenterManager.TAG_ALL, this);
    }

    public void unregister() {
        MsgCenterManager.unregisterMsgCallback(MsgCenterManager.TAG_ALL, this);
    }

    @Override
    public int onReceive(MsgEntity[] msgs, boolean notify, int userType) {
        listener.onMessagesReceived(msgs);
        // The notify flag and user type are ignored, every batch goes to the listener, and the
        // return value is always 1.
        return 1;
    }
}
