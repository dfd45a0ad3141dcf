/*
 * Counts buffering starts with media type 1 and buffer type 1 between startStatistics and
 * endStatistics. It then reports that count with the source's module id through ApmReporter. Calls
 * outside that window are only logged, and endStatistics always resets the count and closes the
 * window, even when it reports nothing.
 */
package com.zaltatro.svplayer.media.player.apm;

import com.zaltatro.svapm.ApmReporter;
import com.zaltatro.svapm.util.log.ApmLog;
import com.zaltatro.svplayer.media.common.SourceInfo;

public class BufferingStats {

    private boolean statisticsEnabled = false;

    private int bufferCount;

    public void onBufferingStart(SourceInfo sourceInfo, int mediaType, int bufferType) {
        if (statisticsEnabled && bufferType == 1 &&
                mediaType == 1) {
            // Counted only while the window is open; for example, three such starts before
            // endStatistics are reported as 3.
            bufferCount++;
            ApmLog.info("ApmLoadingBlocked", "ApmLoadingBlocked onBufferingStart: mediaType:" + mediaType + " bufferType:" + bufferType + "  mBufferCount:" + bufferCount);
        }else if (1 == mediaType){
            ApmLog.debug("ApmLoadingBlocked", "ApmLoadingBlocked onBufferingStart: mediaType:" + mediaType + " bufferType:" + bufferType);
        }
    }

    public void onBufferingEnd(SourceInfo mSourceInfo, int mediaType) {
        if (1 == mediaType){
            ApmLog.debug("ApmLoadingBlocked", "ApmLoadingBlocked onBufferingEnd: mediaType:" + mediaType);
        }
    }

    public void startStatistics(){
        this.statisticsEnabled = true;
    }

    public void endStatistics(SourceInfo sourceInfo) {
        if (statisticsEnabled && sourceInfo != null) {
            int moduleId = sourceInfo.getModuleId();
            new ApmReporter().reportBufferCount(moduleId, bufferCount);
            ApmLog.info("ApmLoadingBlocked",  "ApmLoadingBlocked endStatistics: mBufferCount:" + bufferCount + " sourceInfo:" + sourceInfo.mSourcePath);
        }
        // The reset runs even when sourceInfo is null, so an unreported count is dropped rather
        // than carried into the next window.
        this.bufferCount = 0;
        this.statisticsEnabled = false;
    }
}
