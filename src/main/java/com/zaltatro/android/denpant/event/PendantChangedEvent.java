package com.zaltatro.android.denpant.event;

import com.zaltatro.android.denpant.model.AvatorPendantModel;

/** The signed-in user's avatar pendant changed: the pendant as it now stands. */
public class PendantChangedEvent {

    private final AvatorPendantModel model;

    public PendantChangedEvent(AvatorPendantModel model) {
        this.model = model;
    }

    public AvatorPendantModel getModel() {
        return model;
    }

    /** The pendant did change (the event carries the new one). */
    public boolean isChanged() {
        return model != null;
    }
}
