package com.zaltatro.android.ads.report;

import android.util.Log;

import com.zaltatro.android.ads.report.event.AdEvent;

/**
 * Reports what happens to a banner ad (exposed, clicked) for the ad network's accounts. The ad
 * networks are not part of this app, so each report is written to the log.
 */
public class AdEventReporter {

    public static void report(AdEvent event) {
        Log.i("AdEventReporter", event.toString());
    }
}
