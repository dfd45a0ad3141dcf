/*
 * Immutable carrier of one DenpantInfo, set when the event is built and returned unchanged by
 * getData.
 */
package com.zaltatro.android.denpant.event;

import com.zaltatro.android.denpant.model.DenpantInfo;

/** New pendant data for DenpantManager. */
public class DenpantDataEvent {
    private final DenpantInfo data;

    public DenpantDataEvent(DenpantInfo data) {
        this.data = data;
    }

    public DenpantInfo getData() {
        return data;
    }
}
