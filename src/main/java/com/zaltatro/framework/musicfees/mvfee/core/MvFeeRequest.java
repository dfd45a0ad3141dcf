package com.zaltatro.framework.musicfees.mvfee.core;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.entity.Quality;

/** One MV fee check: the MV, the quality asked for and who hears the answer. */
public class MvFeeRequest {
    private MV mv;
    private Quality quality;
    private MvFeeDelegate.FeeCallback callback;

    public MV getMv() {
        return mv;
    }

    public void setMv(MV mv) {
        this.mv = mv;
    }

    public Quality getQuality() {
        return quality;
    }

    public void setQuality(Quality quality) {
        this.quality = quality;
    }

    public MvFeeDelegate.FeeCallback getCallback() {
        return callback;
    }

    public void setCallback(MvFeeDelegate.FeeCallback callback) {
        this.callback = callback;
    }
}
