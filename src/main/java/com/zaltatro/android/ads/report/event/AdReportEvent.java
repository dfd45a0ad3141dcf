package com.zaltatro.android.ads.report.event;

/**
 * One ad event for AdReporter: which ad, what happened to it ("click", ...) and where it showed.
 */
public class AdReportEvent {

    public final long adId;
    public final String action;
    public final String source;

    public AdReportEvent(long adId, String action, String source) {
        this.adId = adId;
        this.action = action;
        this.source = source;
    }

    @Override
    public String toString() {
        return "ad=" + adId + " action=" + action + " source=" + source;
    }
}
