package com.zaltatro.common.dex;

public class StatisticsManager {
    public static StatisticsManager getInstance(Object p0) { return null;
    }
}
