/*
 * Posts countdown warnings as a child's remaining daily seconds near 15, 10, 5 and 1 minutes, and
 * reports a limit once they reach zero. Each warning and the final notice is posted at most once
 * per instance, guarded by its own flag.
 */
package com.zaltatro.common.youngmode.v2.limit;

import com.zaltatro.common.youngmode.v2.b.ChildModeEvent;

import de.greenrobot.event.EventBus;

public class RemainingTimeRule implements LimitRule {

    private boolean warnedAt15;
    private boolean warnedAt10;
    private boolean warnedAt5;
    private boolean warnedAt1;
    private boolean limitReached;

    @Override
    public boolean check(UsageTracker tracker) {
        int used = tracker.getUsedSeconds();
        int limit = tracker.getTotalLimit();
        // A limit of zero or less means no daily cap, so nothing further is checked.
        if (limit <= 0) return false;

        int remaining = limit - used;

        // >15分钟，不做任何处理
        if (remaining > 15 * 60) return false;

        // Tiers are tested from largest to smallest; e.g. remaining 895 lies in 891 to 899 for the
        // 15 tier, posts once and returns false without limiting.
        if (isNearLimit(remaining, 15)) {
            if (!warnedAt15) {
                warnedAt15 = true;
                EventBus.getDefault().post(new ChildModeEvent(
                        11, "今日可用时长还剩15分钟", "我知道了"));
            }
            return false;
        }
        if (isNearLimit(remaining, 10)) {
            if (!warnedAt10) {
                warnedAt10 = true;
                EventBus.getDefault().post(new ChildModeEvent(12, "今日可用时长还剩10分钟", "我知道了"));
            }
            return false;
        }
        if (isNearLimit(remaining, 5)) {
            if (!warnedAt5) {
                warnedAt5 = true;
                EventBus.getDefault().post(new ChildModeEvent(13, "今日可用时长还剩5分钟", "我知道了"));
            }
            return false;
        }
        if (isNearLimit(remaining, 1)) {
            if (!warnedAt1) {
                warnedAt1 = true;
                EventBus.getDefault().post(new ChildModeEvent(14, "今日使用时长即将到达上限，请注意休息哦", "我知道了"));
            }
            return false;
        }

        // Reached only outside every warning band; any remaining of 0 or below limits on every
        // call, while the event is posted only the first time.
        if (remaining <= 0) {
            if (!limitReached) {
                limitReached = true;
                EventBus.getDefault().post(new ChildModeEvent(
                        15,
                        "今天的使用时长已到上限了哦，如需延长使用时间，请联系守护家长调整哦", ""));
            }
            return true; // 触发限制
        }

        return false;
    }

    /**
     * True only in the nine seconds just under the mark: for 5 minutes, remaining 291 to 299; 300
     * itself and 290 both fall outside.
     */
    private boolean isNearLimit(int remaining, int minutes) {
        int target = minutes * 60;
        return remaining > target - 10 && remaining < target;
    }

    @Override
    public void onStop(UsageTracker tracker) {

    }
}
