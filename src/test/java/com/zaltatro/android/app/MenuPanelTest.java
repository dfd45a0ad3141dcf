package com.zaltatro.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.additionalui.menupanel.MenuPanel;
import com.zaltatro.android.app.additionalui.playingbar.BottomTabView;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.child.R;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import server.StubServer;

/** The play ring's menu panel: a long press on the bottom tabs' ring opens it over the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuPanelTest {
    private ActivityController<MediaActivity> main;

    @Before
    public void start() {
        ChildModeManager.getInstance().release();
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
    }

    @After
    public void close() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        ChildModeManager.getInstance().release();
    }

    private static MenuPanel findPanel(View view) {
        if (view instanceof MenuPanel) {
            return (MenuPanel) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MenuPanel found = findPanel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aLongPressOnThePlayRingOpensTheMenuAndATapBesideItsButtonsClosesIt() {
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        MediaActivity screen = main.get();
        MenuPanel panel = findPanel(screen.getWindow().getDecorView());
        assertFalse(panel.isShown());

        ((BottomTabView) screen.getBottomTabView()).getAvatarWidget().performLongClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the buttons fly out along the arc
        assertTrue(panel.isShown());
        assertTrue(panel.isExpanded());
        assertTrue(panel.getToggleView().isShown());
        assertEquals(Boolean.FALSE, panel.findViewById(R.id.g32).getTag()); // nothing plays: the button plays

        tap(panel, 5, 5);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(panel.isExpanded());
        assertFalse(panel.isShown());
    }

    /** With a song playing, the finger that opened the menu, released over play/pause, pauses it. */
    @Test
    public void releasingTheRingsFingerOverPlayPausePausesTheSong() {
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        String path = "/sdcard/kgmusic/one.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("h1");
        song.setDisplayName("Singer - one");
        song.setFilePath(path);
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        try {
            PlaybackServiceUtil.playAll(RuntimeEnvironment.getApplication(), new KGSong[] {song}, 0, -3L,
                    Initiator.create(1), new MusicFeesDelegate(null));
            ShadowLooper.idleMainLooper();
            assertTrue(PlaybackServiceUtil.isPlaying());
            MediaActivity screen = main.get();
            MenuPanel panel = findPanel(screen.getWindow().getDecorView());
            View ring = ((BottomTabView) screen.getBottomTabView()).getAvatarWidget();

            long now = SystemClock.uptimeMillis();
            ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            ring.performLongClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(Boolean.TRUE, panel.findViewById(R.id.g32).getTag()); // it plays: the button pauses
            View toggle = panel.getToggleView();
            float x = toggle.getX() + toggle.getWidth() / 2f;
            float y = toggle.getY() + 10; // its top: this small screen's progress line runs close below
            ring.dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_MOVE, x, y, 0));
            ring.dispatchTouchEvent(MotionEvent.obtain(now, now + 1600, MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(PlaybackServiceUtil.isPlaying());
            assertFalse(panel.isShown());
        } finally {
            manager.stop();
            RemoteConnector.getInstance().stop();
        }
    }
}
