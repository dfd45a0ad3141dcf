package com.zaltatro.framework.musicfees.config;

import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

/** Whether a fee answer asks for a payment: its fee type can be paid for (neither free nor barred). */
public class FeeStateChecker {

    public static boolean isFeeRequired(AlbumFeesEntity entity) {
        return entity != null && MusicFeeUtils.isChargeable(entity.getFeeType());
    }
}
