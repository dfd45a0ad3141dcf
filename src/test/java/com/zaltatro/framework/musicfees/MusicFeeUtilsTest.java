package com.zaltatro.framework.musicfees;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicFeeUtilsTest {

    private static void signIn(long userId, int vipType) {
        UserData user = new UserData();
        user.setUserid(userId);
        user.setVipType(vipType);
        EnvironmentHelper.setUserData(user);
    }

    @After
    public void signOut() {
        signIn(0, 0);
    }

    /** A guest gets free songs only; a VIP gets VIP songs; a purchase or a forbidden song stays closed to both. */
    @Test
    public void feeTypeOpensByTheUsersRights() {
        assertTrue(MusicFeeUtils.canDownload(MusicFeeUtils.FEE_FREE));
        assertTrue(MusicFeeUtils.needsPurchase(MusicFeeUtils.FEE_VIP));
        assertTrue(MusicFeeUtils.needsPurchase(MusicFeeUtils.FEE_LOGIN));

        signIn(42, 1);
        assertFalse(MusicFeeUtils.needsPurchase(MusicFeeUtils.FEE_VIP));
        assertFalse(MusicFeeUtils.needsPurchase(MusicFeeUtils.FEE_LOGIN));
        assertTrue(MusicFeeUtils.isPlayable(MusicFeeUtils.FEE_VIP_OR_PACKAGE));
        assertTrue(MusicFeeUtils.needsPurchase(MusicFeeUtils.FEE_ALBUM_BUY));
        assertTrue(MusicFeeUtils.isForbidden(MusicFeeUtils.FEE_FORBIDDEN));
        assertFalse(MusicFeeUtils.canDownload(MusicFeeUtils.FEE_FORBIDDEN));
        assertFalse(MusicFeeUtils.isChargeable(MusicFeeUtils.FEE_FORBIDDEN));
    }

    /** Only a free song downloads free; a VIP, package or bought song is a paid download, a forbidden one neither. */
    @Test
    public void downloadIsFreeOnlyForAFreeSong() {
        assertTrue(MusicFeeUtils.isFreeDownload(MusicFeeUtils.FEE_FREE));
        assertFalse(MusicFeeUtils.isFreeDownload(MusicFeeUtils.FEE_VIP));
        assertTrue(MusicFeeUtils.isPaidDownload(MusicFeeUtils.FEE_ALBUM_BUY));
        assertFalse(MusicFeeUtils.isPaidDownload(MusicFeeUtils.FEE_FORBIDDEN));
        assertTrue(MusicFeeUtils.isVipAudio(MusicFeeUtils.FEE_PACKAGE_OR_VIP));
        assertFalse(MusicFeeUtils.isVipAudio(MusicFeeUtils.FEE_PACKAGE));
    }

    /** A VIP song counts as paid only for a VIP; a forbidden song is neither paid nor listed. */
    @Test
    public void paidAndShownFollowTheRights() {
        com.zaltatro.framework.musicfees.entity.FeeInfo info = new com.zaltatro.framework.musicfees.entity.FeeInfo();
        info.feeType = MusicFeeUtils.FEE_VIP;
        info.privilege = MusicFeeUtils.FEE_VIP;
        assertFalse(MusicFeeUtils.isPaid(info));
        assertTrue(MusicFeeUtils.isSupported(info));
        signIn(42, 1);
        assertTrue(MusicFeeUtils.isPaid(info));

        assertTrue(MusicFeeUtils.canShow(MusicFeeUtils.FEE_VIP));
        assertFalse(MusicFeeUtils.canShow(MusicFeeUtils.FEE_FORBIDDEN));
    }

    /** A second fee action right after the first is ignored. */
    @Test
    public void repeatedFeeActionIsBlocked() {
        MusicFeeUtils.isFeeBlocked();
        assertTrue(MusicFeeUtils.isDownloadBlocked());
    }
}
