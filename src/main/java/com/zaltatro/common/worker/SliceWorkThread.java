/*
 * A HandlerThread whose Handler is made on first use, starting the thread if it has not started
 * yet, and every post, send and remove goes through that Handler. Instructions from
 * obtainInstruction carry their target thread, so sendToTarget queues them here as Messages. A
 * handled Message is copied into a new SliceInstruction and dispatched through
 * handleInstruction(Instruction) to handleInstruction(SliceInstruction), which subclasses
 * override. Posted Runnables run on the same thread, in queue order with the instructions.
 */
package com.zaltatro.common.worker;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * A thread of its own that runs posted work and handles instructions one after another, started on
 * first use. Subclasses handle instructions in handleInstruction.
 */
public class SliceWorkThread extends HandlerThread {
    private Handler handler;

    public SliceWorkThread(String a0) {
        super(a0);
    }

    /**
     * Synchronized so that two first callers cannot create two Handlers; getLooper waits until the
     * started thread has prepared its Looper.
     */
    private synchronized Handler handler() {
        if (handler == null) {
            if (getState() == State.NEW) {
                start();
            }
            handler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    SliceInstruction instruction = new SliceInstruction();
                    instruction.what = msg.what;
                    instruction.arg1 = msg.arg1;
                    instruction.arg2 = msg.arg2;
                    instruction.obj = msg.obj;
                    handleInstruction((Instruction) instruction);
                }
            };
        }
        return handler;
    }

    /** Called on this thread for each instruction; the base hands it on to handleInstruction(SliceInstruction). */
    public void handleInstruction(Instruction instruction) {
        if (instruction instanceof SliceInstruction) {
            handleInstruction((SliceInstruction) instruction);
        }
    }

    public void handleInstruction(SliceInstruction ins) {
    }

    public Instruction obtainInstruction(int what, int arg1, int arg2) {
        Instruction instruction = new SliceInstruction();
        instruction.what = what;
        instruction.arg1 = arg1;
        instruction.arg2 = arg2;
        instruction.target = this;
        return instruction;
    }

    void sendInstruction(Instruction instruction) {
        // The Message carries what, arg1, arg2 and obj; the Instruction object itself is not
        // queued.
        handler().sendMessage(Message.obtain(handler(), instruction.what, instruction.arg1, instruction.arg2, instruction.obj));
    }

    public void post(Runnable runnable) {
        handler().post(runnable);
    }

    public void postDelayed(Runnable runnable, int delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    /**
     * A null token removes every pending runnable and instruction.
     */
    public void removeCallbacksAndInstructions(Object token) {
        handler().removeCallbacksAndMessages(token);
    }

    public void removeInstructions(int what) {
        handler().removeMessages(what);
    }

    public void sendEmptyInstruction(int what) {
        handler().sendEmptyMessage(what);
    }

    public void sendEmptyInstructionDelayed(int what, int delayMillis) {
        handler().sendEmptyMessageDelayed(what, delayMillis);
    }
}
