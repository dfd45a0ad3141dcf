package com.zaltatro.common.datacollect;

/**
 * The click collector under the name that some pages use: the one {@link DataCollector}.
 */
public class DataCollectAgent {

    public static DataCollector getInstance() {
        return DataCollector.getInstance();
    }
}
