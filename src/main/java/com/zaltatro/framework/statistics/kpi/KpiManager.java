package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.trace.StatisticsReporter;

/**
 * Hands trace records to the statistics server through StatisticsReporter, under the names its callers use.
 */
public class KpiManager extends StatisticsReporter {
}
