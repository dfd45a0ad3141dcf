package com.zaltatro.fanxing.ums;

import com.zaltatro.common.app.KGCommonApplication;

/** The live (fanxing) pages' event reports, sent as the other live events are (UmsEvent). */
public class FxUmsAgent {

    public static void onEvent(String eventId) {
        UmsEvent.onEvent(KGCommonApplication.getContext(), eventId);
    }
}
