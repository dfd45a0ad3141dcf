package com.zaltatro.common.statistics.upload;



/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class StatisticsReporter extends com.zaltatro.common.statistics.trace.StatisticsReporter {

    /** Reporting is on: nothing in the app turns it off. */
    public static boolean isEnabled() {
        return true;
    }
}
