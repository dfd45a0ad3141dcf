package com.zaltatro.android.ads.report.entity;

/**
 * One ad event for AdReporter: which ad, what happened to it ("click", ...), where it showed and
 * at which spot; fromTme marks an ad of the partner network.
 */
public class AdEvent {

    public final long adId;
    public final String action;
    public final String source;
    public final String position;
    public final boolean fromTme;

    public AdEvent(long adId, String action, String source, String position) {
        this(adId, action, source, position, false);
    }

    public AdEvent(long adId, String action, String source, String position, boolean fromTme) {
        this.adId = adId;
        this.action = action;
        this.source = source;
        this.position = position;
        this.fromTme = fromTme;
    }

    @Override
    public String toString() {
        return "ad=" + adId + " action=" + action + " source=" + source + " position=" + position + " tme=" + fromTme;
    }
}
