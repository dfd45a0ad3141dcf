package com.zaltatro.android.app.player.comment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentHelperTest {
    private PlaybackManager manager;

    /** The playback side as SupportServer starts it. */
    @Before
    public void startSupportSide() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        manager = PlaybackManager.getInstance();
        manager.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
    }

    @After
    public void stopSides() {
        manager.stop();
        RemoteConnector.getInstance().stop();
    }

    /** Tapping a comment's song plays it, and the list then marks that comment's song as the one in play. */
    @Test
    public void playsTheCommentsSongAndKnowsItIsCurrent() {
        CommentParams params = new CommentParams();
        params.setHash("c0ffee");
        params.setSongName("Singer - Song");
        params.setMixId(42L);
        CommentParams other = new CommentParams();
        other.setHash("beef");
        assertFalse(CommentHelper.isCurrentSong(null, params));

        CommentHelper.playSong(new DelegateFragment(), params, false, "/comments");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CommentHelper.isCurrentSong(null, params));
        assertFalse(CommentHelper.isPlayingSong(null, other));
    }
}
