package com.zaltatro.ktv.android.common.message;

import android.content.Context;
import android.os.Handler;

/** The karaoke part's messages: once started, they go to the bound handler. */
public class KtvMsgManager {

    private static KtvMsgManager instance;
    private static volatile boolean prepared;
    private Handler handler;
    private boolean started;

    public static synchronized KtvMsgManager getInstance(Context context) {
        if (instance == null) {
            instance = new KtvMsgManager();
        }
        return instance;
    }

    /** Sets up the message store before the first message arrives. */
    public static void prepare() {
        prepared = true;
    }

    public void bindHandler(Handler handler) {
        this.handler = handler;
    }

    public void start() {
        started = true;
    }

    /** Hands a message (what, obj) to the bound handler once started; false when it could not. */
    public boolean dispatch(int what, Object obj) {
        if (!started || handler == null) {
            return false;
        }
        return handler.sendMessage(handler.obtainMessage(what, obj));
    }
}
