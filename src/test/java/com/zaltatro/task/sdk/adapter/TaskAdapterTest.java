/*
 * Checks that TaskAdapter restores a task row's button and coin count when the row was last used
 * for income history. One profile task (id 1, 10 coins) is put in TaskGlobalVarManager. A history
 * row is built, and then the adapter is switched to a task list with the same view passed back as
 * convertView.
 */
package com.zaltatro.task.sdk.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.zaltatro.task.sdk.R;
import com.zaltatro.task.sdk.entity.TaskHistoryListResult;
import com.zaltatro.task.sdk.entity.TaskInfo;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TaskAdapterTest {

    /**
     * The profile list lives in a singleton, so it is emptied after each test.
     */
    @After
    public void forgetTheTasks() {
        TaskGlobalVarManager.getInstance().setProfileTaskList(null);
    }

    @Test
    public void aTaskRowReusedFromTheIncomeHistoryShowsItsButtonAgain() {
        TaskInfo checkIn = new TaskInfo();
        checkIn.taskId = 1;
        checkIn.award_coins = 10;
        // Set before the adapter is built; the state entry's taskid 1 matches this taskId 1.
        TaskGlobalVarManager.getInstance().setProfileTaskList(Collections.singletonList(checkIn));
        TaskAdapter adapter = new TaskAdapter(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // TaskHistoryEntity is an inner class, so it needs an enclosing TaskHistoryListResult.
        TaskHistoryListResult.TaskHistoryEntity earned = new TaskHistoryListResult().new TaskHistoryEntity();
        earned.coins = 10;
        adapter.setTaskHistory(Collections.singletonList(earned));
        // A null convertView makes the adapter inflate a row and lay it out as history.
        View row = adapter.getView(0, null, parent);

        TaskStateListResult.TaskStateEntity task = new TaskStateListResult().new TaskStateEntity();
        task.taskid = 1;
        adapter.setTaskList(Collections.singletonList(task));
        // Passing the history row back as convertView makes the adapter reuse it; both views must
        // be visible again afterwards.
        row = adapter.getView(0, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.task_item_btn).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.task_item_coin_count).getVisibility());
    }
}
