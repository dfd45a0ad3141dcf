/*
 * Runs LimitChain with only RemainingTimeRule over a UsageTracker, and checks the lock result of
 * recordUsage and the ChildModeEvents it posts. The test subscribes itself to the default EventBus
 * around each test, so the event list is per test.
 */
package com.zaltatro.common.youngmode.v2.limit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zaltatro.common.youngmode.v2.b.ChildModeEvent;
import com.zaltatro.common.youngmode.v2.bean.LimitInfo;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The parental limit on the day's time, as the family service's limit reply sets it. */
@RunWith(RobolectricTestRunner.class)
public class LimitChainTest {

    public final List<ChildModeEvent> events = new ArrayList<>();

    /**
     * EventBus finds this method by its onEvent name and calls it on the posting thread, so events
     * are already listed when recordUsage returns.
     */
    public void onEvent(ChildModeEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private LimitChain chainFor(int totalLimit, int usedSeconds) {
        LimitInfo info = new Gson().fromJson("{\"total_limit\":" + totalLimit + "}", LimitInfo.class);
        info.setUsedTime(usedSeconds);
        LimitChain chain = new LimitChain(new UsageTracker(info));
        chain.addRule(new RemainingTimeRule());
        return chain;
    }

    @Test
    public void theDaysTimeUsedUpLocksAndTellsTheChildOnce() {
        LimitChain chain = chainFor(3600, 3600);
        // At the limit, recording 0 more seconds locks; the second call stays locked but posts no
        // second event.
        assertTrue(chain.recordUsage(0));
        assertTrue(chain.recordUsage(0));
        assertEquals(1, events.size());
        assertEquals(15, events.get(0).getType());
    }

    @Test
    public void fifteenMinutesLeftWarnsWithoutLocking() {
        // 2705 of 3600 s used leaves 895 s, just under fifteen minutes, which gives a warning of
        // type 11 and no lock.
        LimitChain chain = chainFor(3600, 3600 - 15 * 60 + 5);
        assertFalse(chain.recordUsage(0));
        assertEquals(1, events.size());
        assertEquals(11, events.get(0).getType());
    }

    @Test
    public void noLimitNeverLocks() {
        // A total limit of 0 means none: even 100000 used seconds neither lock nor post.
        LimitChain chain = chainFor(0, 100000);
        assertFalse(chain.recordUsage(0));
        assertTrue(events.isEmpty());
    }
}
