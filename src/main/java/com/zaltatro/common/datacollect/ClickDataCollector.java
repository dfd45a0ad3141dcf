package com.zaltatro.common.datacollect;

/**
 * The click collector under the name that some pages use: the one {@link DataCollector}.
 */
public class ClickDataCollector {

    public static DataCollector getInstance() {
        return DataCollector.getInstance();
    }
}
