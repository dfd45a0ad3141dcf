/*
 * Sends a periodic heartbeat for one card id from a process-wide singleton. start stores the id
 * and posts message 1 to a handler running on its own background thread. Each time that message is
 * handled, the id is wrapped in a bundle, dispatched through CardDispatcher, and the message is
 * posted again one minute later. stop drops any queued message and resets the id to -1, so a
 * message handled after that returns without scheduling another.
 */
package com.zaltatro.android.app.hicar.card;

import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;

/**
 * 卡片心跳器
 */
public class CardHeartBeater {

    /**
     * Heartbeats run on a dedicated HandlerThread rather than on the caller's looper. The thread
     * is started once here and lives as long as the singleton.
     */
    private CardHeartBeater() {
        thread = new HandlerThread("OnGoingCardHeartBeater");
        thread.start();
        handler = new HeartBeatHandler(thread.getLooper());
    }

    /**
     * -1 means no card is active; handleMessage checks for it to end the repeating chain.
     */
    private int cardId = -1;
    private HandlerThread thread;

    public void start(int id) {
        cardId = id;
        // Queued heartbeats are cleared before posting, so calling start again restarts one chain
        // at the new id instead of adding a second chain that would double the rate.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    public void stop() {
        handler.removeMessages(1);
        cardId = -1;
    }

    /**
     * The holder class keeps the instance lazy: the thread is only created on the first
     * getInstance call.
     */
    static class Holder { public static final CardHeartBeater instance = new CardHeartBeater(); }

    public static CardHeartBeater getInstance() { return Holder.instance; }

    private HeartBeatHandler handler;

    class HeartBeatHandler extends MainThreadHandler {

        public HeartBeatHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // After stop, or before any start, the handler returns here and does not re-post,
                // which ends the one-minute loop.
                if (cardId == -1) {
                    return;
                }
                if (KGLog.DEBUG) {
                    KGLog.info("cardHeartBeat", "发送卡片心跳,id:" + cardId + "--当前时间:" + System.currentTimeMillis());
                }
                Bundle bundle = new Bundle();
                bundle.putIntArray("cardIds", new int[]{cardId});
                CardDispatcher.dispatch(1, bundle);
                // The handler re-posts itself with a delay of 60 * 1000 = 60000 ms, so heartbeats
                // repeat every minute until stop or a new start clears the queue.
                sendEmptyMessageDelayed(1, 60 * 1000);
            }
        }
    }

}
