/*
 * Immutable carrier: both values are set once in the constructor and are only read back after
 * that.
 */
package com.zaltatro.android.audiobook.programselect.event;

import com.zaltatro.framework.musicfees.ui.fees.entity.PayEventInfo;

/** The result of paying for programs. */
public class ProgramPayResultEvent {

    private final boolean success;
    /**
     * Taken as given, with no check, so it may be null.
     */
    private final PayEventInfo payEventInfo;

    public ProgramPayResultEvent(boolean success, PayEventInfo payEventInfo) {
        this.success = success;
        this.payEventInfo = payEventInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public PayEventInfo getPayEventInfo() {
        return payEventInfo;
    }
}
