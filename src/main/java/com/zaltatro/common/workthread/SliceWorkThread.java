/*
 * A Thread whose constructor leaves the default name and whose handleInstruction has an empty
 * body.
 */
package com.zaltatro.common.workthread;

public class SliceWorkThread extends Thread {
    public SliceWorkThread(String a0) {
    }

    public void handleInstruction(Instruction instruction) {
    }
}
