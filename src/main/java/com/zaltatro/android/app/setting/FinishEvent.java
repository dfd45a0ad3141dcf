/*
 * Event carrying one public boolean flag, false unless passed to the constructor.
 */
package com.zaltatro.android.app.setting;

public class FinishEvent {
    public FinishEvent() {
    }

    public boolean flag;

    public FinishEvent(boolean flag) {
        this.flag = flag;
    }
}
