package com.zaltatro.common.worker;

/** One instruction for a SliceWorkThread: what to do, with its arguments. */
public class Instruction {
    public int arg1;

    public int arg2;

    public Object obj;

    public int what;

    SliceWorkThread target;

    /** Queues this instruction on the thread that made it. */
    public void sendToTarget() {
        target.sendInstruction(this);
    }
}
