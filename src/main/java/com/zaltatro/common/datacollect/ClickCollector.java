package com.zaltatro.common.datacollect;

/**
 * The click collector of the pages: the one {@link DataCollector}.
 */
public class ClickCollector {

    public static DataCollector getInstance() {
        return DataCollector.getInstance();
    }
}
