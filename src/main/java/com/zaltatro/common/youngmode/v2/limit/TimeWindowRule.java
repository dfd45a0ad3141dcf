/*
 * Limits use whenever the current time falls outside the tracker's allowed window, posting a
 * notice event only the first time this instance sees that.
 */
package com.zaltatro.common.youngmode.v2.limit;

import android.util.Pair;

import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.youngmode.v2.b.ChildModeEvent;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class TimeWindowRule implements LimitRule {

    private boolean notified;

    @Override
    public boolean check(UsageTracker tracker) {
        Pair<Date, Date> window = tracker.getAllowedWindow();
        // While outside, check returns true on every call even after the notice has been posted.
        if (!DateUtils2.isCurrentTimeBetween(window.first, window.second)) {
            if (!notified) {
                notified = true;
                EventBus.getDefault().post(new ChildModeEvent(1, "目前不在可使用的时间段哦，如需了解使用时间，请联系守护家长哦", ""));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onStop(UsageTracker tracker) {

    }
}
