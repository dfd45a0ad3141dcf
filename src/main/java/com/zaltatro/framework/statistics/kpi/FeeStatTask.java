package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.kpi.entity.FeeStatEntry;

/** A fee dialog's report: shown or chosen, its source, fee type and the user's VIP type (-1 for a non-VIP fee). */
public class FeeStatTask extends StatisticsTask<FeeStatTask> {

    public FeeStatTask(FeeStatEntry entry) {
        super(entry.isShowDialog() ? EasyTraceIds.FEE_DIALOG_SHOW : EasyTraceIds.FEE_DIALOG_CLICK);
        setIvar1(String.valueOf(entry.getSource()));
        setIvarr2(String.valueOf(entry.getFeeType()));
        setIvar3(String.valueOf(entry.getUserType()));
        if (entry.getHash() != null) {
            setHash(entry.getHash());
            setMixSongId(String.valueOf(entry.getMixId()));
        }
    }

    /** A fee type that no VIP or music package covers: free, album purchase or forbidden. */
    public static boolean isNonVipType(int feeType) {
        return feeType == MusicFeeUtils.FEE_FREE || feeType == MusicFeeUtils.FEE_ALBUM_BUY
                || feeType == MusicFeeUtils.FEE_FORBIDDEN;
    }
}
