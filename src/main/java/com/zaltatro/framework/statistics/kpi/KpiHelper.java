package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;

/** Reports of the VIP offers that pages show: where, what they offer and where the songs come from. */
public class KpiHelper {

    /** An offer shown (or clicked) at a position, with its content and the extra that buildVipGuideExtra makes. */
    public static void reportVipGuide(boolean exposure, int position, String content, String extra) {
        KpiReporter.report(new TypedTraceRecord(exposure ? StatEventRegistry.LISTEN_VIP_DIALOG_EXPOSE
                : StatEventRegistry.LISTEN_VIP_DIALOG_CLICK)
                .addParam("position", String.valueOf(position))
                .addParam("content", content == null ? "" : content)
                .addParam("extra", extra));
    }

    /** The source and type of the songs behind an offer, as one report field. */
    public static String buildVipGuideExtra(String source, String type) {
        return (source == null ? "" : source) + "/" + (type == null ? "" : type);
    }
}
