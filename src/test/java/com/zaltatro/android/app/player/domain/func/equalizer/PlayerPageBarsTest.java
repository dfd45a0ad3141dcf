package com.zaltatro.android.app.player.domain.func.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.PlayerMenuController;
import com.zaltatro.android.app.player.domain.func.param.FuncEvent;
import com.zaltatro.android.app.player.domain.func.param.ParamValue;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.widget.ScaleAnimatorImageView;
import com.zaltatro.android.netmusic.discovery.dailybills.DailyBillsManager;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The player page's bars: the title shows the song playing and its back button closes the page; the bottom bar's more
 * button opens the more menu, and the song's like state shows on its heart; the top bar shows while songs are queued
 * and its sound effect button asks for the effects (ParamValue 3) and steps aside; a long audio's album, as the album
 * server gives it, shows in the album bar, and no more in the bar of a page closed before it came.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerPageBarsTest {
    private final List<ParamValue> asked = new ArrayList<>();
    private PlaybackManager manager;
    private DelegateActivity host;
    private PlayerFragment page;

    @After
    public void stopSides() {
        EventBus.getDefault().unregister(this);
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNowAllowingStateLoss();
        manager.stop();
        RemoteConnector.getInstance().stop();
    }

    public void onEvent(ParamValue value) {
        asked.add(value);
    }

    /** The song "Singer - name" on the device. */
    private static KGSong song(String name) {
        String path = "/sdcard/kgmusic/" + name + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("h-" + name);
        song.setDisplayName("Singer - " + name);
        song.setFilePath(path);
        return song;
    }

    /** Plays the song and opens the player page over it. */
    private View openPlayerPagePlaying(KGSong song) {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        manager = PlaybackManager.getInstance();
        manager.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        PlaybackServiceUtil.playAll(RuntimeEnvironment.getApplication(), new KGSong[] {song}, 0, -3L,
                Initiator.create(1), new MusicFeesDelegate(null));
        shadowOf(Looper.getMainLooper()).idle();

        host = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        page = new PlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    @Test
    public void titleShowsSongPlayingAndBackClosesPage() {
        View root = openPlayerPagePlaying(song("two"));
        assertEquals("two", ((TextView) root.findViewById(R.id.k0k)).getText().toString());
        assertEquals("Singer", ((TextView) root.findViewById(R.id.k0l)).getText().toString());

        root.findViewById(R.id.cnc).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void moreButtonOpensMenuAndLikeStateShowsOnHeart() {
        View root = openPlayerPagePlaying(song("one"));

        root.findViewById(R.id.jx7).performClick();
        assertTrue(PlayerMenuController.getItems().isMenuShowing());
        assertEquals(View.VISIBLE, root.findViewById(R.id.player_menu_group).getVisibility());

        EventBus.getDefault().post(new FuncEvent((short) 48, Boolean.TRUE));
        assertTrue(((ScaleAnimatorImageView) root.findViewById(R.id.com)).checked);
    }

    @Test
    public void favouriteTappedSignedOutIsLikedOnceOnSignIn() {
        ScaleAnimatorImageView heart = (ScaleAnimatorImageView) openPlayerPagePlaying(song("five")).findViewById(R.id.com);
        try {
            // a sign-in page closed unsigned drops the tap; two taps before the next sign-in like the song once
            heart.performClick();
            DailyBillsManager.getInstance().onLoginEvent(3, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            heart.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            heart.performClick();
            EnvironmentHelper.setLoggedIn(true);
            DailyBillsManager.getInstance().onLoginEvent(1, null);
            assertTrue(heart.checked);
        } finally {
            EnvironmentHelper.setLoggedIn(false);
        }
    }

    @Test
    public void topBarShowsWithQueueAndEffectButtonAsksForEffects() {
        View bar = openPlayerPagePlaying(song("four")).findViewById(R.id.player_top_func);
        assertEquals(View.VISIBLE, bar.getVisibility());

        EventBus.getDefault().register(this);
        // a second past the clock's start, as the bar takes no click within a second of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bar.findViewById(R.id.cnu).performClick();
        assertEquals(1, asked.size());
        assertEquals(3, asked.get(0).type);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void longAudioShowsItsAlbumInAlbumBar() throws Exception {
        StubServer.start();
        KGSong song = song("story");
        song.setAlbumId(960001);
        // a long audio, as its fee flags come from the server (they have no setter)
        Field feeFlags = KGSong.class.getDeclaredField("feeFlags");
        feeFlags.setAccessible(true);
        feeFlags.setInt(song, 0x10);
        // a page closed before its album comes, and the page opened next
        View closed = openPlayerPagePlaying(song).findViewById(R.id.player_top_album);
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        page = new PlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View bar = page.getView().findViewById(R.id.player_top_album);
        for (int i = 0; i < 200 && bar.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertNotEquals(View.VISIBLE, closed.getVisibility());
        ViewGroup names = (ViewGroup) ((ViewGroup) bar).getChildAt(1);
        assertEquals("Little Stars", ((TextView) names.getChildAt(0)).getText().toString());
    }
}
