/*
 * Checks that the avatar of the singer in the song now playing can be read through the binder
 * registered for CommentHost. The host and the playback manager are registered by hand, the
 * connector is started with 1 and then with 0, and one song is played with the main looper idled
 * so the host sees it. The avatar path is reported only once a matching picture file exists in the
 * cache's avatar folder, and clearing the cache makes it null again. Tear-down stops playback
 * before the connector.
 */
package com.zaltatro.framework.service.lyric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.ipc.lyravatar.LyrAvatarOperatorService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentHostTest {

    @After
    public void stop() {
        PlaybackManager.getInstance().stop();
        RemoteConnector.getInstance().stop();
    }

    @Test
    public void theSingerPictureOfTheSongInPlayIsFoundThroughTheOperatorsBinder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // init runs before the host is registered and before the binder is looked up.
        CommentHost host = new CommentHost(context);
        host.init();
        ServiceLocator.register("@2:@manual:LyrAvatarOperator", host);
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);

        KGMusic music = new KGMusic("test");
        // The expected singer name is the part of the display name before " - ": "Singer A - Song"
        // gives "Singer A".
        music.setDisplayName("Singer A - Song");
        manager.playAll(new KGMusicWrapper[] {new KGMusicWrapper(music, "test")}, 0, false);
        // Idling the main looper runs the pending play work, so the current song is set before the
        // operator is queried.
        shadowOf(Looper.getMainLooper()).idle();

        LyrAvatarOperatorService operator = LyrAvatarOperatorService.LyrAvatarOperatorStub
                .asInterface(ServiceLocator.getBinder("@2:@manual:LyrAvatarOperator"));
        assertEquals("Singer A", operator.getAvatarName());
        // No picture has been written yet, so the path is null.
        assertNull(operator.getAvatarPath());

        // The picture is expected at cache/avatar/<singer name>.jpg. The avatar folder is not
        // created here, so this write succeeds only if that folder already exists.
        File picture = new File(new File(context.getCacheDir(), "avatar"), "Singer A.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {1, 2, 3});
        }
        assertEquals(picture.getPath(), operator.getAvatarPath());
        // The static store reports the same path that the binder does.
        assertEquals(picture.getPath(), com.zaltatro.framework.service.ipc.core.lyravatar.LyraAvatarStore.getAvatarPath());
        assertTrue(operator.isShowing());
        // The cache size counts bytes: the three bytes just written give 3.
        assertEquals(3, operator.getCacheSize());
        operator.setAvatarVisible(false);
        assertFalse(operator.isShowing());

        // After clearCache, no picture is found, so the path is null again.
        operator.clearCache();
        assertNull(operator.getAvatarPath());
    }
}
