/*
 * Measures how long an item has played, possibly across several segments, and sends one statistics
 * event with the type, the source, two ids, the state and the total duration.
 */
package com.zaltatro.android.app.video.home.dynamic;

import com.zaltatro.common.statistics.trace.StatisticsManager;
import com.zaltatro.common.statistics.trace.event.StatEvent;
import com.zaltatro.common.statistics.trace.event.StatKeys;

public class PlayTimeTracker {
    public String source;
    public String type;
    public String firstId;
    public String secondId;

    public long startTime;
    public long elapsedTime;

    public void report(String state) {
        long endTime = System.currentTimeMillis();
        // For example, elapsedTime 700 with startTime set 500 ms ago gives 1200, which is sent.
        // With startTime 0, elapsedTime alone counts, but the condition blocks the event unless
        // the play ended in an error.
        long duration = elapsedTime + (startTime != 0 ? endTime - startTime : 0);

        // Plays shorter than a second are only reported when they ended in an error
        if ((duration >= 1000 && startTime != 0) || state.equals("播放错误")) {
            StatisticsManager.onEvent(new StatEvent(StatKeys.DYNAMIC_PLAY_STATE)
                    .put("type",type)
                    .put("state",state)
                    .put("id1",firstId)
                    .put("id2",secondId)
                    .put("duration",String.valueOf(duration))
                    .put("fo",source));
        }
    }

    /**
     * Adds the running segment to elapsedTime and restarts the clock. startTime must already be
     * set by a play.
     */
    public void accumulateTime() {
        long endTime = System.currentTimeMillis();
        elapsedTime += endTime - startTime;
        startTime = System.currentTimeMillis();
    }
}
