package com.zaltatro.android.admonitor.task;

import com.zaltatro.android.netmusic.discovery.flow.model.banner.entity.FlowAdBanner;
import com.zaltatro.common.utils.KGLog;

/**
 * The ad monitor's report of a banner ad. The ad networks are not part of this app, so the report
 * is written to the log.
 */
public class AdClickTask {
    private FlowAdBanner banner;

    public void setBanner(FlowAdBanner banner) {
        this.banner = banner;
    }

    public void send() {
        if (banner != null) {
            KGLog.d("AdClickTask", "banner ad shown: " + banner.getId());
        }
    }
}
