package com.zaltatro.common.instruction;

import android.os.Message;

/**
 * One message for an {@link InstructionHandler}, or for a Handler through {@link #toMessage()}:
 * what it is, two numbers and an object.
 */
public class Instruction {

    public int what;
    public int arg1;
    public int arg2;
    public Object obj;

    /** Where send() hands it: the handler that obtained it, if any. */
    public java.util.function.Consumer<Instruction> target;

    public void send() {
        if (target != null) {
            target.accept(this);
        }
    }

    public static Instruction obtain() {
        return new Instruction();
    }

    public static Instruction obtain(int what, Object obj) {
        Instruction instruction = new Instruction();
        instruction.what = what;
        instruction.obj = obj;
        return instruction;
    }

    /** The same message as an android Message. */
    public Message toMessage() {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        return message;
    }
}
