package com.zaltatro.android.kuqun;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

import de.greenrobot.event.EventBus;

/**
 * Hands the message centre's kuqun (group chat) messages, those tagged "kuqun...", to the kuqun
 * pages through the event bus, each message once.
 */
public class KuqunMsgDispatcher {

    private static long lastMsgId = -1;
    private static long pendingMsgId = -1;

    public static boolean isKuqunMsg(MsgEntity msg) {
        return msg != null && msg.tag != null && msg.tag.startsWith("kuqun");
    }

    public static void dispatchAll(MsgEntity[] msgs) {
        if (msgs == null) {
            return;
        }
        for (MsgEntity msg : msgs) {
            beforeDispatch(msg);
            dispatch(msg);
        }
    }

    /** Marks a kuqun message as due, unless it was already handed on. */
    public static synchronized void beforeDispatch(MsgEntity msg) {
        if (isKuqunMsg(msg) && msg.msgid != lastMsgId) {
            pendingMsgId = msg.msgid;
        }
    }

    public static void dispatch(MsgEntity msg) {
        synchronized (KuqunMsgDispatcher.class) {
            if (!isKuqunMsg(msg) || msg.msgid != pendingMsgId) {
                return;
            }
            lastMsgId = msg.msgid;
            pendingMsgId = -1;
        }
        EventBus.getDefault().post(msg);
    }
}
