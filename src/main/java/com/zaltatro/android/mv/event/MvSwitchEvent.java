package com.zaltatro.android.mv.event;

/**
 * Posted when MV pages switch: type 1 opens the MV download page (full screen or not), type 2
 * tells MV lists that downloads changed and their states must be checked again.
 */
public class MvSwitchEvent {

    public final int type;
    public final boolean fullScreen;

    public MvSwitchEvent(int type, boolean fullScreen) {
        this.type = type;
        this.fullScreen = fullScreen;
    }
}
