package com.zaltatro.framework.musicfees.mvfee;

import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;

/** Reads MV fee answers among the fee answers of a list. */
public class MvFeeUtils {

    /** A fee answer for an MV (its type "mv"), not for a song or an album. */
    public static boolean isMvFee(AlbumFeesEntity entity) {
        return entity != null && "mv".equals(entity.getType());
    }
}
