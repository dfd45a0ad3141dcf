package com.zaltatro.common.datacollect;

/**
 * The click collector under the name that some pages use: the one {@link DataCollector}.
 */
public class ViewClickCollector {

    public static DataCollector getInstance() {
        return DataCollector.getInstance();
    }
}
