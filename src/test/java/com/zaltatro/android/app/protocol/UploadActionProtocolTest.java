/*
 * Sends a play count through UploadActionProtocol to a local StubServer and checks that the server
 * recorded it for the signed-in user. The test attaches the common application, starts the stub,
 * signs in user 2002 through EnvironmentHelper, uploads one "play" action for key "777" and blocks
 * on the first response. It then asks ShellEndpoints how many such actions the server counted. The
 * @After clears the user info so later tests start signed out.
 */
package com.zaltatro.android.app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.entity.ActionResponse;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import server.ShellEndpoints;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UploadActionProtocolTest {

    @After
    public void signOut() {
        EnvironmentHelper.clearUserInfo();
    }

    @Test
    public void aSignedInUsersPlayIsCountedByTheServer() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        StubServer.start();
        UserData user = new UserData();
        user.setUserid(2002L);
        // The server is later queried under this same user id, 2002.
        EnvironmentHelper.setUserData(user);

        UploadActionEntity play = new UploadActionEntity();
        play.setAction("play");
        play.setKey("777");
        play.setCount(1);
        // The timestamp is in seconds: System.currentTimeMillis() is divided by 1000.
        play.setTs(System.currentTimeMillis() / 1000);
        // toBlocking().first() waits for the first emitted response, so the server has handled the
        // upload before the assertions run.
        ActionResponse response = new UploadActionProtocol().uploadAction(Collections.singletonList(play))
                .toBlocking().first();

        assertTrue(response.isSuccess());
        // Exactly one action must be counted for (2002, "play", "777"), which matches the count of
        // 1 set on the entity.
        assertEquals(1, ShellEndpoints.actionCount(2002L, "play", "777"));
    }
}
