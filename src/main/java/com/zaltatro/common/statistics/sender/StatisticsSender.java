package com.zaltatro.common.statistics.sender;

/** Hands trace records to the statistics server, under the name the settings store uses. */
public class StatisticsSender extends com.zaltatro.common.statistics.trace.StatisticsSender {
}
