package com.zaltatro.framework.musicfees.rule;

import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.framework.musicfees.feesmgr.FeesManager;

/** The fee type that a fee page is opened for: the fee answer's own (free when there is none). */
public class FeesTypeUtils {

    public static int getFeesType(AlbumFeesEntity entity) {
        return FeesManager.getInstance().getFeesType(entity);
    }
}
