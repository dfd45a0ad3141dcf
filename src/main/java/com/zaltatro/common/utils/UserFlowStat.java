/*
 * Nests UsageInfo, a UsageStatsTracker.Listener that adds no members of its own.
 */
package com.zaltatro.common.utils;

public class UserFlowStat {
    public static class UsageInfo implements com.zaltatro.android.app.UsageStatsTracker.Listener {
    }
}
