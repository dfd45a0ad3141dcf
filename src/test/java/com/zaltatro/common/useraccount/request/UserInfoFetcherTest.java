/*
 * Fetches other users' profiles from the stub server through UserInfoFetcher. Id 100000 comes back
 * successful with nickname "demo" and hobbies "music,reading". Id 1 comes back as a result object
 * that reports failure. The application is attached to the Robolectric context before the server
 * starts.
 */
package com.zaltatro.common.useraccount.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.useraccount.entity.UserPrivateInfoResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFetcherTest {

    @Test
    public void otherUsersProfileCarriesNicknameAndHobbiesOrTheServersRefusal() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null).onBaseContextAttached(RuntimeEnvironment.getApplication());
        StubServer.start();
        UserPrivateInfoResultInfo info = new UserInfoFetcher().fetchOtherUserInfo(RuntimeEnvironment.getApplication(), 100000L);
        assertTrue(info.isSuccess());
        assertEquals("demo", info.getNickName());
        assertEquals("music,reading", info.getHobbies());

        // unknown is dereferenced by the next line, so a null result would end the test with an
        // exception rather than this failed-success check.
        UserPrivateInfoResultInfo unknown = new UserInfoFetcher().fetchOtherUserInfo(RuntimeEnvironment.getApplication(), 1L);
        assertFalse(unknown.isSuccess());
    }
}
