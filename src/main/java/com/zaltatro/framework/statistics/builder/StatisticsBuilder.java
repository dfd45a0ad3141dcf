package com.zaltatro.framework.statistics.builder;

/**
 * The statistics source path builder, under the name its callers use.
 */
public class StatisticsBuilder extends com.zaltatro.framework.statistics.source.StatisticsBuilder {

    public static StatisticsBuilder create() {
        return new StatisticsBuilder();
    }

    public static StatisticsBuilder newBuilder() {
        return new StatisticsBuilder();
    }

    public static StatisticsBuilder getInstance() {
        return new StatisticsBuilder();
    }
}
