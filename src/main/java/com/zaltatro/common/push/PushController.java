/*
 * Holds PushManager, the message pusher that ServiceLocator publishes to other processes. start
 * creates the poll thread and registers the service. scheduleAlarm sets the polling interval on
 * that thread, but does nothing before start has created the handler. Each run of the poll
 * runnable fetches messages through PollPush, adds their number to the count and hands them as one
 * array to every subscribed listener, then reposts itself. stop clears the interval and any
 * pending runs and quits the thread. Tag, alias and operation callbacks are kept in separate maps,
 * one callback per name, and a later add replaces an earlier one.
 */
package com.zaltatro.common.push;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import com.zaltatro.common.push.entity.PollResult;
import com.zaltatro.common.push.entity.PushMessage;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.msgpush.MessagePusherService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The push side of the support process. */
public class PushController {

    /**
     * The message pusher ("@2:@jit:MsgPusher"): pages subscribe listeners by tag, and each poll of
     * the push server, on the alarm's schedule, hands the messages it brings to every listener.
     */
    public static class PushManager extends MessagePusherService.Stub {
        public static final String SERVICE_KEY = "@2:@jit:MsgPusher";
        /** getStatus: not started, started. */
        public static final int STATUS_STOPPED = 0;
        public static final int STATUS_STARTED = 1;

        /**
         * Keyed by tag id with one listener per tag, so subscribing again with the same tag
         * replaces the first listener. The map is concurrent so binder threads can subscribe while
         * the poll thread iterates over it.
         */
        private final Map<String, IMessageListener> listeners = new ConcurrentHashMap<>();
        private final Map<String, ITagOperationCallBack> operationListeners = new ConcurrentHashMap<>();
        private final Map<String, ITagOperationCallBack> tagListeners = new ConcurrentHashMap<>();
        private final Map<String, ITagOperationCallBack> aliasListeners = new ConcurrentHashMap<>();
        private final PollPush pollPush = new PollPush();
        private HandlerThread pollThread;
        private Handler pollHandler;
        /**
         * Volatile because getStatus reads it without taking the lock.
         */
        private volatile int status = STATUS_STOPPED;
        private volatile int mode;
        /**
         * Guarded by the instance lock: pollOnce adds each batch's size and getCount reads it.
         */
        private int count;
        /**
         * Zero means polling is off. It is set in scheduleAlarm's posted task or in stop, and the
         * poll runnable reads it to decide whether to post itself again.
         */
        private long pollIntervalMs;

        /**
         * Runs on the poll thread and reposts itself after each poll, so one scheduleAlarm starts
         * a repeating cycle. For example, minutes = 15 reposts every 900000 ms until the interval
         * becomes 0.
         */
        private final Runnable poll = new Runnable() {
            @Override
            public void run() {
                pollOnce();
                if (pollIntervalMs > 0) {
                    pollHandler.postDelayed(this, pollIntervalMs);
                }
            }
        };

        /** Publishes the pusher to the other process's clients. */
        public synchronized void start() {
            // A second start returns early, so at most one poll thread and one registration exist
            // at a time.
            if (status == STATUS_STARTED) {
                return;
            }
            pollThread = new HandlerThread("push-poll");
            pollThread.start();
            pollHandler = new Handler(pollThread.getLooper());
            status = STATUS_STARTED;
            // Registered only after the handler exists, so calls from clients find pollHandler
            // set.
            ServiceLocator.register(SERVICE_KEY, this);
        }

        public synchronized void stop() {
            if (status != STATUS_STARTED) {
                return;
            }
            status = STATUS_STOPPED;
            // The interval and the queued callbacks are cleared before the thread quits, so no
            // poll is left waiting on its queue.
            pollIntervalMs = 0;
            pollHandler.removeCallbacksAndMessages(null);
            pollThread.quit();
        }

        /** One poll of the push server; its messages go to every subscribed listener. */
        void pollOnce() {
            // Runs on the poll thread. A null result or an empty batch returns early without
            // changing the count or calling any listener.
            PollResult result = pollPush.requestPull();
            List<PushMessage> messages = result == null ? null : result.getMessages();
            if (messages == null || messages.isEmpty()) {
                return;
            }
            synchronized (this) {
                // Taken under the lock because getCount, which is synchronized, reads the count
                // from other threads.
                count += messages.size();
            }
            // Built once, so every listener receives the same array.
            PushMessage[] array = messages.toArray(new PushMessage[0]);
            // Iterating a ConcurrentHashMap allows the removal below and subscriptions from other
            // threads without a ConcurrentModificationException.
            for (Map.Entry<String, IMessageListener> e : listeners.entrySet()) {
                try {
                    e.getValue().onMessages(array);
                } catch (RemoteException ex) {
                    // The listener's process died: it is dropped.
                    listeners.remove(e.getKey());
                    KGLog.error(ex);
                }
            }
        }

        @Override
        public void subscribe(String tagId, IMessageListener listener) {
            // A null tag or listener is ignored, because ConcurrentHashMap rejects null keys and
            // values.
            if (tagId != null && listener != null) {
                listeners.put(tagId, listener);
            }
        }

        @Override
        public void unsubscribe(String tagId) {
            // The null check matters because ConcurrentHashMap.remove throws on a null key.
            if (tagId != null) {
                listeners.remove(tagId);
            }
        }

        /** With start, polls every minutes from when (ms since boot, or now if past); without, stops polling. */
        @Override
        public synchronized void scheduleAlarm(int minutes, boolean start, long when) {
            // Before start no handler exists, and the request is dropped rather than kept for
            // later.
            if (pollHandler == null) {
                return;
            }
            // Applied on the poll thread, so it cannot overlap a running poll and its repost.
            pollHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (PushManager.this) {
                        // Removes any earlier schedule, so a repeated call replaces the cycle
                        // instead of running a second one alongside it.
                        pollHandler.removeCallbacks(poll);
                        // A stop request, or minutes of zero or less, turns polling off. For
                        // example, 30 minutes gives 1800000 ms. The multiplication is done in
                        // long, so large minute values do not overflow int.
                        pollIntervalMs = start && minutes > 0 ? minutes * 60_000L : 0;
                        if (pollIntervalMs > 0) {
                            // when is on the uptimeMillis clock, and a time in the past clamps to
                            // 0 so the first poll runs at once. For example, a when 5000 ms ago
                            // gives 0, and a when 2000 ms ahead gives 2000.
                            long delay = Math.max(0L, when - android.os.SystemClock.uptimeMillis());
                            pollHandler.postDelayed(poll, delay);
                        }
                    }
                }
            });
        }

        @Override
        public int getStatus() {
            return status;
        }

        /** The messages delivered since start. */
        @Override
        public synchronized int getCount() {
            return count;
        }

        @Override
        public void addListener(String s, ITagOperationCallBack tOCB) {
            // The helper below drops a null name or callback and replaces any earlier callback
            // stored under the same name.
            put(operationListeners, s, tOCB);
        }

        @Override
        public void removeListener(String s, ITagOperationCallBack tOCB) {
            // The two-argument remove acts only when the stored callback equals the given one, so
            // a different callback added later under the same name stays.
            operationListeners.remove(s, tOCB);
        }

        @Override
        public void addTagListener(String s, ITagOperationCallBack tOCB) {
            put(tagListeners, s, tOCB);
        }

        @Override
        public void removeTagListener(String s, ITagOperationCallBack tOCB) {
            tagListeners.remove(s, tOCB);
        }

        @Override
        public void setMode(int m) {
            mode = m;
        }

        /** The registration id that the push service gave this device; null before it answers. */
        @Override
        public String getPushId() {
            // Returns whatever CommentVoteHelper.onRegIdReceived last stored.
            return CommentVoteHelper.getRegId();
        }

        @Override
        public void addAliasListener(String s, ITagOperationCallBack o) {
            put(aliasListeners, s, o);
        }

        @Override
        public void removeAliasListener(String s, ITagOperationCallBack o) {
            aliasListeners.remove(s, o);
        }

        /**
         * Shared by the three add methods, it keeps nulls away from ConcurrentHashMap, which would
         * throw on them.
         */
        private static void put(Map<String, ITagOperationCallBack> map, String key, ITagOperationCallBack callback) {
            if (key != null && callback != null) {
                map.put(key, callback);
            }
        }
    }
}
