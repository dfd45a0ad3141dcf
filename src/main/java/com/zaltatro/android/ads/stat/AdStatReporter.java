package com.zaltatro.android.ads.stat;

import android.util.Log;

/**
 * Counts an ad's clicks for the ad network's statistics. The ad networks are not part of this
 * app, so each count is written to the log.
 */
public class AdStatReporter {

    public static void report(com.zaltatro.android.ads.stat.entity.AdStatEvent event) {
        Log.i("AdStatReporter", event.toString());
    }
}
