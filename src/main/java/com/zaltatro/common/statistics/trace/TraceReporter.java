package com.zaltatro.common.statistics.trace;

/**
 * Hands trace records to the statistics server through StatisticsReporter.
 */
public class TraceReporter extends StatisticsReporter {
}
