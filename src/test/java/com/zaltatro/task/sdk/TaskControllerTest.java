/*
 * Drives TaskController through its asynchronous callbacks against StubServer, and reads an invite
 * code from the clipboard. Each callback stores its result in an AtomicReference, and await polls
 * for it while idling the main looper so callbacks posted there can run. The first test must call
 * initialize before anything else. It then waits for the profile, fetches the state list, submits
 * task 1 twice and reads the user's coins. The second test fills the TaskGlobalVarManager
 * singleton by hand and empties it again in finally.
 */
package com.zaltatro.task.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.zaltatro.task.sdk.entity.TaskAppInfo;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskGlobal;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.entity.TaskSubmitParams;
import com.zaltatro.task.sdk.entity.TaskSubmitResult;
import com.zaltatro.task.sdk.entity.TaskUserInfo;
import com.zaltatro.task.sdk.entity.TaskUserInfoResult;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaskControllerTest {

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s); on timeout it returns null instead of
     * failing, so the caller's assertion on the result then fails or throws.
     */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ref.get();
    }

    @Test
    public void submittedTaskEarnsItsCoinsOnceItsRoundsAreDone() throws Exception {
        StubServer.start();
        final AtomicReference<TaskBaseEntity> profile = new AtomicReference<>();
        // initialize takes the app info and user 7, and reports the profile fetch through
        // onProfileResult; the other three callbacks are left empty.
        TaskController.getInstance().initialize(RuntimeEnvironment.getApplication(),
                new TaskAppInfo().setService("children").setAppId(3116).setAppKey("key").setClientVer("1")
                        .setClientTime("0").setMid("m").setUuid("u").setDfid("d").setChannelId("c"),
                new TaskUserInfo().setUserId(7).setToken("t"), null, new ControlListener() {
                    @Override
                    public void onProfileResult(TaskBaseEntity result) {
                        profile.set(result);
                    }

                    @Override
                    public void onUserResult(TaskBaseEntity result) {
                    }

                    @Override
                    public void onClickTaskBtn(int taskId) {
                    }

                    @Override
                    public void onTaskSubmitSuccess(TaskSubmitResult result) {
                    }
                });
        // The profile must have arrived before the state list and submits are asked for.
        assertTrue(await(profile).isSuccess());
        final AtomicReference<TaskBaseEntity> states = new AtomicReference<>();
        TaskController.getInstance().getTaskStateList(states::set);
        assertTrue(await(states).isSuccess());

        final AtomicReference<TaskBaseEntity> first = new AtomicReference<>();
        TaskController.getInstance().taskSubmit(new TaskSubmitParams().setTaskId(1), first::set);
        // The callback's type is TaskBaseEntity, so the cast is needed to read coins; the stub
        // pays 10 for task 1.
        TaskSubmitResult submitted = (TaskSubmitResult) await(first);
        assertTrue(submitted.isSuccess());
        assertEquals(10, submitted.coins);
        assertTrue(TaskController.getInstance().isTaskDoneService(1));

        final AtomicReference<TaskBaseEntity> again = new AtomicReference<>();
        TaskController.getInstance().taskSubmit(new TaskSubmitParams().setTaskId(1), again::set);
        // Submitting the same task again must come back as a failure.
        assertFalse(await(again).isSuccess());

        final AtomicReference<TaskBaseEntity> user = new AtomicReference<>();
        TaskController.getInstance().getTaskUserInfo(user::set);
        TaskUserInfoResult info = (TaskUserInfoResult) await(user);
        assertNotNull(info);
        // Total 10 equals one payout of 10, so the failed second submit added nothing.
        assertEquals(10, info.total_coins);
    }

    @Test
    public void theInviteCodeIsReadAfterTheWordsBeforeItsPrefix() {
        // With prefix AB and suffix CD, the clipboard text "My code: ABx12CD" gives x12: the words
        // before the prefix and the two marks themselves are dropped.
        TaskGlobal global = new TaskGlobal();
        global.invite_code_prefix = "AB";
        global.invite_code_suffix = "CD";
        // TaskStateEntity is an inner class, so it needs an enclosing TaskStateListResult to be
        // created.
        TaskStateListResult.TaskStateEntity invite = new TaskStateListResult().new TaskStateEntity();
        invite.taskid = 5;
        TaskGlobalVarManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        TaskGlobalVarManager.getInstance().setTaskUserInfoResult(null);
        TaskGlobalVarManager.getInstance().setTaskGlobal(global);
        TaskGlobalVarManager.getInstance().setTaskStateList(Collections.singletonList(invite));
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "My code: ABx12CD"));
        try {
            // The finally block empties the global and state list in the singleton, which outlives
            // this test, even when the assertion fails.
            assertEquals("x12", TaskController.getInstance().getInviteCode());
        } finally {
            TaskGlobalVarManager.getInstance().setTaskGlobal(null);
            TaskGlobalVarManager.getInstance().setTaskStateList(null);
        }
    }
}
