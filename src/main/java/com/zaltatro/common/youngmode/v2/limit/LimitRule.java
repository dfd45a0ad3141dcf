/*
 * Rule contract: check returns true to limit use; onStop runs on stop.
 */
package com.zaltatro.common.youngmode.v2.limit;

public interface LimitRule {

    boolean check(UsageTracker tracker);

    void onStop(UsageTracker tracker);
}
