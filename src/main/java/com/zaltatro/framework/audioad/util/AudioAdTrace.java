/*
 * Reads the current ad from AudioAdUtils and, when one plays, sends one AUDIO_AD_EXPOSURE record
 * with the given page as its "page" parameter.
 */
package com.zaltatro.framework.audioad.util;

import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.audioad.entity.SimpleAudioAdInfo;

/** Reports that the playing audio ad was shown on a page. */
public class AudioAdTrace {

    public static void traceExposure(String page) {
        SimpleAudioAdInfo ad = AudioAdUtils.getCurrentAdInfo();
        // When no ad plays, nothing is reported, and the ad's own fields never go into the record.
        if (ad == null) {
            return;
        }
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.AUDIO_AD_EXPOSURE).addParam("page", page));
    }
}
