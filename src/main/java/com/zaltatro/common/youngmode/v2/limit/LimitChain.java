/*
 * Runs an ordered list of LimitRule objects against one shared UsageTracker. Each recorded tick
 * first adds time to the tracker, then asks the rules in turn whether to limit use, and stop gives
 * every rule a last call.
 */
package com.zaltatro.common.youngmode.v2.limit;

import java.util.ArrayList;
import java.util.List;

public class LimitChain {

    private final List<LimitRule> rules = new ArrayList<>();
    private final UsageTracker tracker;

    public LimitChain(UsageTracker tracker) {
        this.tracker = tracker;
    }

    public void addRule(LimitRule rule) {
        rules.add(rule);
    }

    /**
     * 记录使用时长，并检查是否需要被限制
     */
    public boolean recordUsage(int seconds) {
        // Usage is added before any rule runs, so rules see the updated totals; the loop returns
        // at the first rule that limits, so rules added after it are skipped on that tick.
        tracker.addUsage(seconds);
        for (LimitRule rule : rules) {
            if (rule.check(tracker)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查设备停止操作时发生
     */
    public void stop() {
        for (LimitRule rule : rules) {
            rule.onStop(tracker);
        }
    }
}
