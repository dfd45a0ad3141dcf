/*
 * Runs instructions in order on a dedicated HandlerThread: sendInstruction posts each one to that
 * thread's looper, where the subclass's handleInstruction runs them one at a time, in posting
 * order.
 */
package com.zaltatro.common.instruction;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Handles {@link Instruction}s one after another on a thread of its own.
 */
public abstract class InstructionHandler {

    private final Handler handler;

    public InstructionHandler(String threadName) {
        HandlerThread thread = new HandlerThread(threadName);
        // Started before getLooper, which only returns a looper once the thread is running.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public abstract void handleInstruction(Instruction instruction);

    public void sendInstruction(final Instruction instruction) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleInstruction(instruction);
            }
        });
    }
}
