package com.zaltatro.common.ae;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Handles {@link Instruction}s one after another on a thread of its own, so that callers on any
 * thread (native callbacks among them) hand their messages over without waiting.
 */
public abstract class InstructionHandler {

    private final Handler handler;

    public InstructionHandler() {
        this("InstructionHandler");
    }

    public InstructionHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public abstract void handleInstruction(Instruction instruction);

    public Instruction obtainInstruction() {
        return new Instruction();
    }

    public Instruction obtainInstruction(int what, int arg1, int arg2, Object obj) {
        Instruction instruction = new Instruction();
        instruction.what = what;
        instruction.arg1 = arg1;
        instruction.arg2 = arg2;
        instruction.obj = obj;
        return instruction;
    }

    public void sendInstruction(final Instruction instruction) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleInstruction(instruction);
            }
        });
    }
}
