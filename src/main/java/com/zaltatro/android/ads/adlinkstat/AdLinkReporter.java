package com.zaltatro.android.ads.adlinkstat;

import android.util.Log;

/**
 * Counts the clicks on an ad's links for the ad network's accounts. The ad networks are not part of
 * this app, so each report is written to the log, as AdReporter does.
 */
public class AdLinkReporter {
    private static final String TAG = "AdLinkReporter";

    public static void report(LinkEntity entity) {
        Log.i(TAG, String.valueOf(entity));
    }
}
