package com.zaltatro.android.denpant.event;

import com.zaltatro.android.denpant.model.AvatorPendantModel;

/** A user's avatar pendant was loaded: the pendant as it now stands. */
public class AvatorPendantEvent {

    private final AvatorPendantModel model;

    public AvatorPendantEvent(AvatorPendantModel model) {
        this.model = model;
    }

    public AvatorPendantModel getModel() {
        return model;
    }
}
