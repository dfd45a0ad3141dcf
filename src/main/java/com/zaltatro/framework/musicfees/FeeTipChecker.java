package com.zaltatro.framework.musicfees;

import com.zaltatro.common.fees.query.entity.FeeResourceInfo;
import com.zaltatro.common.musicfees.entity.FeesWrapper;

import java.util.List;

/**
 * Which tip the song choice dialog shows for its fee songs: 9 when one song is chosen and it is
 * already bought, 10 when a VIP or music package covers every song, 0 for none.
 */
public class FeeTipChecker {

    public static final int TIP_NONE = 0;
    public static final int TIP_BOUGHT = 9;
    public static final int TIP_REMAIN = 10;

    private static final FeeTipChecker INSTANCE = new FeeTipChecker();

    public static FeeTipChecker getInstance() {
        return INSTANCE;
    }

    public int getTipStatus(List<FeesWrapper<?>> fees, FeesVipInfo vipInfo, boolean singleSong) {
        if (fees == null || fees.isEmpty()) {
            return TIP_NONE;
        }
        boolean allBought = true;
        boolean allCovered = true;
        for (FeesWrapper<?> fee : fees) {
            FeeResourceInfo resource = fee == null ? null : fee.getResource();
            if (resource == null) {
                return TIP_NONE;
            }
            allBought &= MusicFeeUtils.isBuyed(resource);
            allCovered &= MusicFeeUtils.isVipFree(resource) || MusicFeeUtils.isMusicPackageFree(resource);
        }
        if (singleSong && allBought) {
            return TIP_BOUGHT;
        }
        return allCovered ? TIP_REMAIN : TIP_NONE;
    }
}
