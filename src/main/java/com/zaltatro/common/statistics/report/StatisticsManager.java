package com.zaltatro.common.statistics.report;

import com.zaltatro.common.statistics.trace.StatisticsReporter;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class StatisticsManager extends StatisticsReporter {
}
