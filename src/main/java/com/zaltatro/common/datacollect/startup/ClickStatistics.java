package com.zaltatro.common.datacollect.startup;

import com.zaltatro.common.datacollect.DataCollector;

/**
 * Records a named click (such as "点击下载") with the collector.
 */
public class ClickStatistics {

    public static void record(String name) {
        DataCollector.getInstance().track(name);
    }

    public static void trackClick(String name) {
        record(name);
    }
}
