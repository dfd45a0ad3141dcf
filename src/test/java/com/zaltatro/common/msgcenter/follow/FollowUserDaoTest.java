/*
 * Checks that FollowUserDao.insertFollowUsers replaces an owner's stored follow list. The second
 * call keeps uid 2, drops 1 and 3 and adds 4, and hasFollowUser then answers per owner uid. The
 * follows helper builds one entity for each followed uid under the given owner.
 */
package com.zaltatro.common.msgcenter.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.msgcenter.entity.FollowUsersEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FollowUserDaoTest {

    private static List<FollowUsersEntity> follows(long myUid, long... uids) {
        List<FollowUsersEntity> list = new ArrayList<FollowUsersEntity>();
        for (long uid : uids) {
            FollowUsersEntity entity = new FollowUsersEntity();
            entity.setMyUid(myUid);
            entity.setUid(uid);
            list.add(entity);
        }
        return list;
    }

    /** A new follow list prunes the users no longer followed and adds only the new ones. */
    @Test
    public void newFollowListPrunesTheOldAndAddsTheNew() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        assertFalse(FollowUserDao.hasFollowUser(7));
        // An empty store takes all three uids, and the call returns 3.
        assertEquals(3, FollowUserDao.insertFollowUsers(follows(7, 1, 2, 3), 7, false, true));
        // Returns 1: the count covers only the added uid 4, not the kept 2 or the pruned 1 and 3.
        assertEquals(1, FollowUserDao.insertFollowUsers(follows(7, 2, 4), 7, false, true));

        Set<Long> uids = new HashSet<Long>();
        // Collecting the uids in a set makes the check independent of row order.
        for (FollowUsersEntity entity : FollowUserDao.getFollowUsers(7, 0)) {
            uids.add(entity.getUid());
        }
        assertEquals(new HashSet<Long>(java.util.Arrays.asList(2L, 4L)), uids);
        assertTrue(FollowUserDao.hasFollowUser(7));
        // Owner 8 has no rows even though owner 7's follows are stored.
        assertFalse(FollowUserDao.hasFollowUser(8));
    }
}
