package com.zaltatro.framework.statistics.kpi.entity;

/**
 * What the page that opens a fee dialog adds to its show report: the quality code it asked for.
 */
public class StatsExtra {

    private int qualityCode;

    public int getQualityCode() {
        return qualityCode;
    }

    public void setQualityCode(int qualityCode) {
        this.qualityCode = qualityCode;
    }
}
