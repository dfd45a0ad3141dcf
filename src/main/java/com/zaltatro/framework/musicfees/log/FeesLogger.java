/*
 * Writes one debug line per fee answer: its display name in brackets, then its type, fee type,
 * flags and price.
 */
package com.zaltatro.framework.musicfees.log;

import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.common.utils.KGLog;

/** Debug log lines of the fee answers. */
public class FeesLogger {

    /**
     * fees must not be null, since its getters are called directly.
     */
    public static void logFeesType(String tag, AlbumFeesEntity fees) {
        KGLog.log(tag, "[" + fees.getDisplayName() + "] type=" + fees.getType() + " feeType=" + fees.getFeeType()
                + " flags=" + fees.getFeeFlags() + " price=" + fees.getPrice());
    }
}
