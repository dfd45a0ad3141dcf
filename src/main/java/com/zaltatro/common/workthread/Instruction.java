/*
 * A bare instruction that holds only its what code.
 */
package com.zaltatro.common.workthread;

public class Instruction {
    public int what;
}
