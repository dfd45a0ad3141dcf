/*
 * Tests that MusicFeesDelegate keeps only the queue songs a signed-in user without VIP may play
 * and counts the ones it held back. A user is set through EnvironmentHelper before the delegate is
 * built on a Robolectric activity. The After method puts an empty UserData back so the signed-in
 * state does not carry into other tests.
 */
package com.zaltatro.framework.musicfees.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicFeesDelegateTest {

    /**
     * Wraps a KGMusic that holds only a hash and a fee type, the two fields the filter is checked
     * on.
     */
    private static KGMusicWrapper song(String hash, int feeType) {
        KGMusic music = new KGMusic();
        music.setHashValue(hash);
        music.setFeeType(feeType);
        return new KGMusicWrapper(music, "test");
    }

    @After
    public void signOut() {
        EnvironmentHelper.setUserData(new UserData());
    }

    /** A signed-in user without VIP (as the sign-in stand-in makes them) plays the free songs of a queue only. */
    @Test
    public void queueLosesTheSongsTheUserHasNotPaidFor() {
        UserData user = new UserData();
        // Only the user id is set, and nothing marks the user as VIP.
        user.setUserid(7);
        EnvironmentHelper.setUserData(user);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MusicFeesDelegate delegate = new MusicFeesDelegate(activity);

        // Of three songs, "a" (free) and "c" (login) stay in their order, and "b" (VIP) is held
        // back. That gives 2 playable songs, 1 held back, and "c" at index 1.
        List<KGMusicWrapper> playable = delegate.filterPlayable(new KGMusicWrapper[]{
                song("a", MusicFeeUtils.FEE_FREE), song("b", MusicFeeUtils.FEE_VIP), song("c", MusicFeeUtils.FEE_LOGIN)});

        assertEquals(2, playable.size());
        assertEquals("c", playable.get(1).getKGMusic().getHashValue());
        assertEquals(1, delegate.getHeldBackCount());
        // Only the presence of a toast after filtering is checked, not its text.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
