package com.zaltatro.framework.musicfees;

import com.zaltatro.common.fees.query.entity.FeeResourceInfo;

/** Reads a song's fee status from the rights the catalogue gave it. */
public class FeeStatusUtils {

    /** The song can't be had here: it failed to process, is barred, or blocked in teen mode. */
    public static boolean isUnavailable(FeeResourceInfo info) {
        return MusicFeeUtils.isUnavailable(FeeStatusHelper.getInstance().getStatusCode(info));
    }
}
