/*
 * Passes a three-value event straight to UmsEvent, which reports the values as p1, p2 and p3.
 */
package com.zaltatro.fanxing.ums;

import android.content.Context;

public class UmsAgent {

    public static void onEvent(Context context, String eventId, String p1, String p2, String p3) {
        UmsEvent.onEvent(context, eventId, p1, p2, p3);
    }
}
