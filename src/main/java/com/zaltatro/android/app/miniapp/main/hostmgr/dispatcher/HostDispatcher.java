package com.zaltatro.android.app.miniapp.main.hostmgr.dispatcher;

import android.os.Bundle;
import android.os.Message;

import com.zaltatro.android.app.miniapp.main.bridge.ReplyChannel;

/**
 * A host-side handler of mini-app messages: HostMessageDispatcher hands it each message whose code
 * is among getCodes(). dispatch answers through the channel when it likes; insertPlayQueue and
 * handleAsync may return an answer at once (null for none).
 */
public abstract class HostDispatcher {

    public abstract int[] getCodes();

    public abstract void onEvent(ReplyChannel channel, int code, Bundle data);

    public abstract void dispatch(ReplyChannel channel, int code, Bundle data);

    public abstract Message insertPlayQueue(int code, Bundle data);

    public abstract Message handleAsync(int code, Bundle data);
}
