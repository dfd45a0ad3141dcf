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
    public void handleInstruction(Instruction p0) {
        if (p0 instanceof SliceInstruction) {
            handleInstruction((SliceInstruction) p0);
        }
    }

    public void handleInstruction(SliceInstruction p0) {
    }

    public Instruction obtainInstruction(int p0, int p1, int p2) {
        Instruction instruction = new SliceInstruction();
        instruction.what = p0;
        instruction.arg1 = p1;
        instruction.arg2 = p2;
        instruction.target = this;
        return instruction;
    }

    void sendInstruction(Instruction instruction) {
        handler().sendMessage(Message.obtain(handler(), instruction.what, instruction.arg1, instruction.arg2, instruction.obj));
    }

    public void post(Runnable p0) {
        handler().post(p0);
    }

    public void postDelayed(Runnable p0, int p1) {
        handler().postDelayed(p0, p1);
    }

    public void removeCallbacksAndInstructions(Object p0) {
        handler().removeCallbacksAndMessages(p0);
    }

    public void removeInstructions(int p0) {
        handler().removeMessages(p0);
    }

    public void sendEmptyInstruction(int p0) {
        handler().sendEmptyMessage(p0);
    }

    public void sendEmptyInstructionDelayed(int p0, int p1) {
        handler().sendEmptyMessageDelayed(p0, p1);
    }
}
