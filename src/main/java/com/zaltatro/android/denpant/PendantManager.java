package com.zaltatro.android.denpant;

import com.zaltatro.android.denpant.model.AvatorPendantModel;

/** The signed-in user's avatar pendant, as the pendant page last set it (none until then). */
public class PendantManager {

    private static final PendantManager INSTANCE = new PendantManager();

    private AvatorPendantModel.DenpantData current;

    public static PendantManager getInstance() {
        return INSTANCE;
    }

    public AvatorPendantModel.DenpantData getCurrentPendant() {
        return current;
    }
}
