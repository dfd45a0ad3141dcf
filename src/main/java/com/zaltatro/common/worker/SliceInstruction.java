package com.zaltatro.common.worker;

/** The instruction that a SliceWorkThread hands to its handler. */
public class SliceInstruction extends Instruction {

}
