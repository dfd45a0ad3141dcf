package com.zaltatro.common.statistics.event;

import com.zaltatro.common.statistics.trace.StatisticsReporter;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class EventReporter extends StatisticsReporter {
}
