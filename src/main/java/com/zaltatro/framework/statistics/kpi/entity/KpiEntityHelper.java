package com.zaltatro.framework.statistics.kpi.entity;

/** Builds the tags that KPI reports carry. */
public class KpiEntityHelper {

    /** A song's tag: the key of the source it was played from and the song's mix id. */
    public static String buildSongTag(String sourceKey, long mixId) {
        return (sourceKey == null ? "" : sourceKey) + ":" + mixId;
    }
}
