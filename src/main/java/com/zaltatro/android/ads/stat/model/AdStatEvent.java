package com.zaltatro.android.ads.stat.model;

/**
 * One ad event for AdStatReporter: which ad, what happened to it ("click", ...) and where it showed.
 */
public class AdStatEvent {

    public final long adId;
    public final String action;
    public final String source;

    public AdStatEvent(long adId, String action, String source) {
        this.adId = adId;
        this.action = action;
        this.source = source;
    }

    @Override
    public String toString() {
        return "ad=" + adId + " action=" + action + " source=" + source;
    }
}
