package com.zaltatro.common.statistics.task;

import com.zaltatro.common.statistics.trace.FollowTrace;

/** The trace of a follow, under the name the masters list uses (FollowTrace.follow). */
public class FollowStatisticsTask {

    public static FollowTrace create(String tab, String source, String userId) {
        return FollowTrace.follow(tab, source, userId);
    }
}
