package com.zaltatro.common.worker;

public class SliceInstruction {

}
