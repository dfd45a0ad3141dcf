package com.zaltatro.android.aiRead.stat;

import com.zaltatro.android.aiRead.playmgr.KGAIOpusData;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.fanxing.ums.UmsEvent;

/** The AI-read pages' statistics: an opus shown to the user, by its id. */
public class AIReadStatManager {
    private static final AIReadStatManager INSTANCE = new AIReadStatManager();

    public static AIReadStatManager getInstance() {
        return INSTANCE;
    }

    public void onOpusShown(KGAIOpusData data) {
        if (data != null) {
            UmsEvent.onEvent(KGCommonApplication.getContext(), "ai_read_opus_show",
                    String.valueOf(data.getProduction_id()), "", "");
        }
    }
}
