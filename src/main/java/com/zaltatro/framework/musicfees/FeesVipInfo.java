package com.zaltatro.framework.musicfees;

import com.zaltatro.common.fees.core.FeesEntity;

/** The fee dialog's subject when it is the VIP offer. */
public class FeesVipInfo extends FeesEntity {

    /** The quality the songs are to be downloaded in. */
    private int feeQuality;

    public int getFeeQuality() {
        return feeQuality;
    }

    public void setFeeQuality(int feeQuality) {
        this.feeQuality = feeQuality;
    }
}
