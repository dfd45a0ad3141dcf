package com.zaltatro.common.statistics.easytrace;

/** Hands trace records to the statistics server, under the name its callers use. */
public class TraceReporter extends StatisticsReporter {
}
