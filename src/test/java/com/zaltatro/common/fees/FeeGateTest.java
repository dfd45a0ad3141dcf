/*
 * Checks FeeGate.isSongFeeAllowed against the global user that EnvironmentHelper holds. signIn
 * replaces that user, and signOut resets it around every test. The test then changes who is signed
 * in between asserts on the same two entities.
 */
package com.zaltatro.common.fees;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.payblock.PayBlockChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeeGateTest {

    /**
     * Builds fresh UserData and installs it globally. Every later fee check sees this user until
     * the next call.
     */
    private static void signIn(long userId, int vipType) {
        UserData user = new UserData();
        user.setUserid(userId);
        user.setVipType(vipType);
        EnvironmentHelper.setUserData(user);
    }

    /**
     * Runs both before and after each test, so user data one test sets never reaches the next.
     */
    @Before
    @After
    public void signOut() {
        signIn(0, 0);
    }

    /** A VIP song opens to a VIP only; a song behind a pay block stays closed without its trial bits, VIP or not. */
    @Test
    public void songOpensByTheUsersRightsUnlessPayBlocked() {
        AlbumFeesEntity vipSong = new AlbumFeesEntity();
        vipSong.setFeeType(MusicFeeUtils.FEE_VIP);
        // Same fee type as vipSong, differing only by the pay block type, so the last assert
        // isolates the block's effect.
        AlbumFeesEntity blocked = new AlbumFeesEntity();
        blocked.setFeeType(MusicFeeUtils.FEE_VIP);
        blocked.setPayBlockType(PayBlockChecker.PAY_BLOCK_TYPE);

        // At this point the user is the reset one, with id 0 and vip type 0.
        assertFalse(FeeGate.isSongFeeAllowed(vipSong));
        signIn(42, 1);
        assertTrue(FeeGate.isSongFeeAllowed(vipSong));
        assertFalse(FeeGate.isSongFeeAllowed(blocked));
    }
}
