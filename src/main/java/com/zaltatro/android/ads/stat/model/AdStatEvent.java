package com.zaltatro.android.ads.stat.model;

/**
 * One ad event for AdStatReporter, in the name the cpm pages use: the same event as
 * {@link com.zaltatro.android.ads.stat.entity.AdStatEvent}.
 */
public class AdStatEvent extends com.zaltatro.android.ads.stat.entity.AdStatEvent {

    public AdStatEvent(long adId, String action, String source) {
        super(adId, action, source);
    }
}
