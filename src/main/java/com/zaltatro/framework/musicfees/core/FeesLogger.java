package com.zaltatro.framework.musicfees.core;

import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;

/** A song's fee answer at one quality: the song's answer, for any real quality. */
public class FeesLogger {

    public static AlbumFeesEntity findFees(AlbumFeesEntity entity, AudioQuality quality) {
        if (entity == null || quality == null || quality == AudioQuality.QUALITY_NONE) {
            return null;
        }
        return entity;
    }
}
