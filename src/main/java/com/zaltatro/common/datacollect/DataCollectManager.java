package com.zaltatro.common.datacollect;

/**
 * The collector of clicks and pages under the name that some pages use: the one
 * {@link DataCollector}.
 */
public class DataCollectManager {

    public static DataCollector getInstance() {
        return DataCollector.getInstance();
    }

    public static DataCollector getPageTracker() {
        return DataCollector.getInstance();
    }
}
