package com.zaltatro.android.ads.report.event;

/**
 * One ad event for AdEventReporter: which ad, what happened to it ("click", ...) and where it showed.
 */
public class AdEvent {

    public final long adId;
    public final String action;
    public final String source;

    public AdEvent(long adId, String action, String source) {
        this.adId = adId;
        this.action = action;
        this.source = source;
    }

    @Override
    public String toString() {
        return "ad=" + adId + " action=" + action + " source=" + source;
    }
}
