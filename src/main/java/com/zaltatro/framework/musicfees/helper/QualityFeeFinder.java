package com.zaltatro.framework.musicfees.helper;

import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.fees.query.entity.FeeResourceInfo;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;

/** A song's fee answer at one quality, from the rights the catalogue gave the song; none for no quality. */
public class QualityFeeFinder {

    public static AlbumFeesEntity find(FeeResourceInfo resource, AudioQuality quality) {
        if (resource == null || quality == null || quality == AudioQuality.QUALITY_NONE) {
            return null;
        }
        AlbumFeesEntity entity = new AlbumFeesEntity();
        entity.setFeeType(resource.getCharge());
        return entity;
    }
}
