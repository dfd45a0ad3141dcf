package com.zaltatro.android.ads.audioad;

import com.zaltatro.android.advertise.AdTracker;
import com.zaltatro.common.utils.KGLog;

import java.util.List;

/** Reports that an audio ad was shown at a place of the player (its cover, its icon) to the ad's tracking links. */
public class AudioAdStatisticsUtils {

    public static void sendTrackingStatistics(List<String> trackings, String position) {
        KGLog.d("AudioAdStatisticsUtils", "audio ad shown at " + position);
        AdTracker.track(trackings);
    }
}
