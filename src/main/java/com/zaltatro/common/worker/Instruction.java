package com.zaltatro.common.worker;

public class Instruction {
    public int arg1;

    public int what;
}
