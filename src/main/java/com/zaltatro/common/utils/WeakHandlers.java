package com.zaltatro.common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.zaltatro.common.instruction.Instruction;

import java.lang.ref.WeakReference;

/**
 * Handlers that hold their host (a page) weakly: once the host is gone, what is still queued is
 * dropped instead of keeping the page alive.
 */
public class WeakHandlers {

    /** Handles messages on the main thread for its host. */
    public abstract static class WeakMainHandler<T> extends Handler {
        private final WeakReference<T> hostRef;

        public WeakMainHandler(T host) {
            super(Looper.getMainLooper());
            hostRef = new WeakReference<T>(host);
        }

        @Override
        public final void handleMessage(Message msg) {
            T host = hostRef.get();
            if (host != null) {
                handleMessage(host, msg);
            }
        }

        public abstract void handleMessage(T host, Message msg);
    }

    /** Handles instructions one after another on a thread of its own (named by tag) for its host. */
    public abstract static class WeakWorkHandler<T> {
        private final WeakReference<T> hostRef;
        private final Handler handler;

        public WeakWorkHandler(T host, String tag) {
            hostRef = new WeakReference<T>(host);
            HandlerThread thread = new HandlerThread(tag);
            thread.start();
            handler = new Handler(thread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    T current = hostRef.get();
                    if (current != null) {
                        handleInstruction(current, (Instruction) msg.obj);
                    }
                    return true;
                }
            });
        }

        public abstract void handleInstruction(T host, Instruction instruction);

        public Instruction obtainInstruction(int what) {
            return obtainInstruction(what, null);
        }

        /** An instruction whose send() queues it here. */
        public Instruction obtainInstruction(int what, Object obj) {
            Instruction instruction = Instruction.obtain(what, obj);
            instruction.target = this::sendInstruction;
            return instruction;
        }

        public void sendInstruction(Instruction instruction) {
            sendInstructionDelayed(instruction, 0);
        }

        public void sendInstructionDelayed(Instruction instruction, long delayMillis) {
            handler.sendMessageDelayed(handler.obtainMessage(instruction.what, instruction), delayMillis);
        }

        public void sendEmptyInstruction(int what) {
            sendInstruction(obtainInstruction(what));
        }

        public void sendEmptyInstructionDelayed(int what, long delayMillis) {
            sendInstructionDelayed(obtainInstruction(what), delayMillis);
        }

        public void removeInstructions(int what) {
            handler.removeMessages(what);
        }

        /** With a null token, drops everything queued. */
        public void removeCallbacksAndInstructions(Object token) {
            handler.removeCallbacksAndMessages(token);
        }

        public boolean post(Runnable runnable) {
            return handler.post(runnable);
        }

        /** Ends the handler's thread once what is queued has run. */
        public void quit() {
            handler.getLooper().quitSafely();
        }
    }
}
