package com.zaltatro.android.ads.report;

import android.util.Log;

import com.zaltatro.android.ads.report.entity.AdEvent;
import com.zaltatro.android.ads.report.event.AdReportEvent;
import com.zaltatro.android.ads.request.model.AdResponse.AdBanner;

/**
 * Reports what happens to an ad (shown, clicked) for the ad network's accounts. The ad networks
 * are not part of this app (their SDKs are stand-ins that load no ad), so each report is written
 * to the log.
 */
public class AdReporter {

    private static final String TAG = "AdReporter";

    public static void report(AdEvent event) {
        Log.i(TAG, event.toString());
    }

    public static void report(AdReportEvent event) {
        Log.i(TAG, event.toString());
    }

    /** Reports that a banner ad was shown, as a video once its video has rendered, else as an image. */
    public void reportExposure(AdBanner banner) {
        Log.i(TAG, "exposure ad " + banner.getId() + (banner.isVideoShown() ? " video" : " image"));
    }
}
