package com.zaltatro.android.app.fanxing.spv.report;

import com.zaltatro.android.app.fanxing.spv.stat.MvDownloadStat;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.entity.Quality;

/** Reports an MV download of a kind and quality (spv.stat.MvDownloadStat). */
public class SpvReporter {

    public static void reportDownload(MV mv, int kind, Quality quality) {
        MvDownloadStat.report(mv, kind, quality);
    }
}
