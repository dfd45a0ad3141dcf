package com.zaltatro.framework.musicfees.vip;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.download.stat.DownloadTraceModel;

/** Asks for a song to be downloaded with a download coupon. */
public class DownloadCouponEvent {

    public final KGMusic music;
    public final DownloadTraceModel traceModel;
    public final short source;

    public DownloadCouponEvent(KGMusic music, DownloadTraceModel traceModel, short source) {
        this.music = music;
        this.traceModel = traceModel;
        this.source = source;
    }
}
