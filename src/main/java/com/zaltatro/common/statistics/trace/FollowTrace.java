/*
 * Builds the trace of a follow or unfollow click. Each factory picks its trace ids, and the
 * constructor copies tab into svar1, source into fo and userId into ivar1.
 */
package com.zaltatro.common.statistics.trace;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** The trace of following or unfollowing a user: where it happened and whom. */
public class FollowTrace extends com.zaltatro.common.statistics.trace.event.StatisticsTask<FollowTrace> {

    FollowTrace(EasyTraceIds traceIds, String tab, String source, String userId) {
        super(traceIds);
        setSvar1(tab);
        setFo(source);
        setIvar1(userId);
    }

    public static FollowTrace follow(String tab, String source, String userId) {
        return new FollowTrace(EasyTraceIds.FOLLOW_CLICK, tab, source, userId);
    }

    public static FollowTrace unfollow(String tab, String source, String userId) {
        return new FollowTrace(EasyTraceIds.UNFOLLOW_CLICK, tab, source, userId);
    }

    /**
     * Adds any extra field under its own key and returns this trace for chaining.
     */
    public FollowTrace setCustom(String key, String value) {
        return put(key, value);
    }
}
