/*
 * Tests following and unfollowing against the stub server as user 5001. A follow of user 1003
 * succeeds and puts that user first in the follow list. A repeated follow and a follow of an
 * unknown id come back with separate error codes. After an unfollow the list is empty, and a
 * second unfollow of the same user fails.
 */
package com.zaltatro.common.userCenter.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** A web page follows and unfollows a user through the user centre, and reads whom the user follows. */
@RunWith(RobolectricTestRunner.class)
public class RelationProtocolTest {

    @Before
    public void setUp() {
        // setUp runs in a fixed order: the application is built and created first, then the stub
        // server is started, and only then is the user id set.
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        StubServer.start();
        EnvironmentHelper.setUserId(5001L);
    }

    @Test
    public void followShowsInTheListUntilUnfollowed() {
        assertTrue(new FollowProtocol().request(1, 1003).isSuccess());
        assertEquals(1003, new FollowListProtocol().request(1).getUsers().get(0).getUserId());

        // Only the codes are pinned here: following 1003 a second time gives 20002, and following
        // the unknown id 424242 gives 20001.
        assertEquals(20002, new FollowProtocol().request(1, 1003).getErrorCode());
        assertEquals(20001, new FollowProtocol().request(1, 424242).getErrorCode());

        assertTrue(new UnfollowProtocol().request(1, 1003).isSuccess());
        assertTrue(new FollowListProtocol().request(1).getUsers().isEmpty());
        // Once 1003 is no longer followed, unfollowing that user again is refused.
        assertFalse(new UnfollowProtocol().request(1, 1003).isSuccess());
    }
}
