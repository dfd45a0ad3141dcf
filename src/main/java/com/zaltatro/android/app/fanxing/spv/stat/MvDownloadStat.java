package com.zaltatro.android.app.fanxing.spv.stat;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.entity.Quality;

/** Reports an MV download: its hash, its kind (1 an MV, 2 a short video) and the quality. */
public class MvDownloadStat {

    private static final String EVENT = "mv_download";

    public static void report(MV mv, int kind, Quality quality) {
        ApmReporter2 reporter = ApmReporter2.getInstance();
        reporter.start(EVENT);
        reporter.addParam(EVENT, "hash", mv == null ? "" : mv.getHash());
        reporter.addParam(EVENT, "kind", kind);
        reporter.addParam(EVENT, "quality", quality == null ? 0 : quality.getValue());
        reporter.end(EVENT);
    }
}
