package com.zaltatro.common.worker;

public class SliceWorkThread extends Thread {
    public SliceWorkThread(String a0) {
    }

    public void handleInstruction(SliceInstruction p0) {
    }

    public Object obtainInstruction(int p0, int p1, int p2) { return null;
    }

    public void post(Runnable p0) {
    }

    public void postDelayed(Runnable p0, int p1) {
    }

    public void removeCallbacksAndInstructions(Object p0) {
    }

    public void removeInstructions(int p0) {
    }

    public void sendEmptyInstructionDelayed(int p0, int p1) {
    }
}
