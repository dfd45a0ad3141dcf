package com.zaltatro.android.aiRead.event;

import com.zaltatro.android.aiRead.playmgr.KGAIOpusData;

/** An opus's data has changed (its comments, its follow state): the pages showing that opus refresh. */
public class AIOpusDataEvent {
    private final KGAIOpusData opusData;

    public AIOpusDataEvent(KGAIOpusData opusData) {
        this.opusData = opusData;
    }

    public KGAIOpusData getOpusData() {
        return opusData;
    }
}
