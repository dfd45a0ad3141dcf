/*
 * Runs the task profile and user-info protocols against StubServer and checks both the parsed
 * results and what they store in TaskGlobalVarManager. setUp sets app info and user 42 before each
 * test, because the protocols build their requests from that state. Without app info the user-info
 * query returns null.
 */
package com.zaltatro.task.sdk.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zaltatro.task.sdk.entity.TaskAppInfo;
import com.zaltatro.task.sdk.entity.TaskProfileResult;
import com.zaltatro.task.sdk.entity.TaskUserInfo;
import com.zaltatro.task.sdk.entity.TaskUserInfoResult;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaskProtocolTest {

    @Before
    public void setUp() {
        // Runs before each test, so app info cleared by one test is set again for the next.
        StubServer.start();
        TaskGlobalVarManager.getInstance().setAppInfo(new TaskAppInfo().setService("children").setAppId(3116)
                .setAppKey("key").setClientVer("1").setClientTime("0").setMid("m").setUuid("u").setDfid("d")
                .setChannelId("c"));
        TaskGlobalVarManager.getInstance().setUserInfo(new TaskUserInfo().setUserId(42).setToken("t"));
    }

    @Test
    public void profileAndUserInfoAreFetchedParsedAndKept() {
        TaskProfileResult profile = new TaskProfileProtocol().queryTaskProfile();
        assertTrue(profile.isSuccess());
        // StubServer's profile has 4 tasks, the first with id 1.
        assertEquals(4, profile.tasks.size());
        assertEquals(1, profile.tasks.get(0).taskId);
        assertTrue(profile.global.isTaskOpen());
        // Querying the profile also stores the music-task interval, 60, in the manager.
        assertEquals(60, TaskGlobalVarManager.getInstance().getMusicTaskInterval());

        TaskUserInfoResult user = new TaskUserInfoProtocol().queryTaskUserInfo();
        assertTrue(user.isSuccess());
        assertEquals(42, user.userid);
        assertEquals("user42", user.nickname);
        // assertSame shows the manager keeps the very object the query returned.
        assertSame(user, TaskGlobalVarManager.getInstance().getTaskUserInfoResult());
    }

    @Test
    public void missingAppInfoAsksNothing() {
        TaskGlobalVarManager.getInstance().setAppInfo(null);
        // With no app info the query returns null.
        assertNull(new TaskUserInfoProtocol().queryTaskUserInfo());
    }
}
