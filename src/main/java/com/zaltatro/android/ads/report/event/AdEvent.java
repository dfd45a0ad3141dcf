package com.zaltatro.android.ads.report.event;

/**
 * One ad event for AdEventReporter, in the name its callers use: the same event as
 * {@link com.zaltatro.android.ads.stat.entity.AdStatEvent} (which ad, what happened to it, where it showed).
 */
public class AdEvent extends com.zaltatro.android.ads.stat.entity.AdStatEvent {

    public AdEvent(long adId, String action, String source) {
        super(adId, action, source);
    }
}
