/*
 * Checks that submitting a task that is not done today through ETaskManager yields exactly one
 * TaskRewardEvent on the default EventBus, carrying the task id and 10 coins from StubServer. The
 * test seeds TaskGlobalVarManager's state list, registers a subscriber, submits, and polls the
 * main looper. In finally it restores the shared singletons.
 */
package com.zaltatro.android.child.task;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.child.state.TaskRewardEvent;
import com.zaltatro.android.child.task.entity.TaskRewardEntity;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ETaskManagerTest {

    /**
     * Subscriber that collects every TaskRewardEvent posted on the bus; greenrobot EventBus finds
     * onEvent by its name and parameter type.
     */
    public static class Rewards {
        final List<TaskRewardEvent> events = new ArrayList<>();

        public void onEvent(TaskRewardEvent event) {
            events.add(event);
        }
    }

    /** The kids' game task, not done today, as the game start submits it: the task service counts it and its coins come back as a reward. */
    @Test
    public void aSubmittedGameTaskEarnsItsCoins() throws Exception {
        StubServer.start();
        EnvironmentHelper.setUserId(31001L);
        // TaskStateEntity is an inner class, so it is built from a TaskStateListResult instance,
        // and only its taskid is set.
        TaskStateListResult.TaskStateEntity notDone = new TaskStateListResult().new TaskStateEntity();
        notDone.taskid = 1001;
        TaskGlobalVarManager.getInstance().setTaskStateList(Collections.singletonList(notDone));
        Rewards rewards = new Rewards();
        EventBus.getDefault().register(rewards);
        try {
            ETaskManager.getInstance().submitTaskEntity(new TaskRewardEntity().setTaskId(1001), false);
            // Waits at most 1200 rounds of 25 ms, about 30 seconds, for the reward. Idling first
            // runs anything already posted to the main thread.
            for (int i = 0; i < 1200 && rewards.events.isEmpty(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            }
            assertEquals(1, rewards.events.size());
            assertEquals(1001, rewards.events.get(0).taskId);
            assertEquals(10, rewards.events.get(0).coins);
        } finally {
            EventBus.getDefault().unregister(rewards);
            EnvironmentHelper.setUserId(0L);
            TaskGlobalVarManager.getInstance().setTaskStateList(null);
        }
    }
}
