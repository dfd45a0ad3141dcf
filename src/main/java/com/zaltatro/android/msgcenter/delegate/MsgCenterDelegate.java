package com.zaltatro.android.msgcenter.delegate;

/**
 * The message centre's delegate for one process: AppBootstrap hands MsgCenterManager one made for the support
 * process (1), so the store knows which side of the app it serves.
 */
public class MsgCenterDelegate {

    private int process;

    public MsgCenterDelegate setProcess(int process) {
        this.process = process;
        return this;
    }
}
