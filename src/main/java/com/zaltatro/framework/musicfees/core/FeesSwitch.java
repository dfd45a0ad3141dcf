package com.zaltatro.framework.musicfees.core;

import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

/** Whether the fee rules are open, and whether a fee answer can still be bought under them. */
public class FeesSwitch {

    public static boolean isOpen() {
        return MusicFeeUtils.isFeeEnabled();
    }

    public static boolean isPurchasable(AlbumFeesEntity entity) {
        return isOpen() && MusicFeeUtils.isPurchasable(entity);
    }
}
