package com.zaltatro.common.ae;

/**
 * One message for an {@link InstructionHandler}: what it is, two numbers and an object.
 */
public class Instruction {

    public int what;
    public int arg1;
    public int arg2;
    public Object obj;
}
