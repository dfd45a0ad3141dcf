package com.zaltatro.android.advertise.stat;

import android.content.Context;

import com.zaltatro.common.utils.KGLog;

/**
 * The ad statistics of a page's ad slot. The ad networks are not part of this app, so each
 * record is written to the log.
 */
public class AdStatHelper {

    public static void record(Context context, String slot, String event, long count) {
        KGLog.d("AdStatHelper", slot + " " + event + " " + count);
    }
}
