package com.zaltatro.android.app.player.domain.func.equalizer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import server.StubServer;

/** A long audio's album, as the album server gives it, shows in the player page's album bar. */
@RunWith(RobolectricTestRunner.class)
public class LongAudioAlbumPresenterTest {
    private PlaybackManager manager;
    private DelegateActivity host;
    private PlayerFragment page;

    @After
    public void stopSides() {
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNowAllowingStateLoss();
        manager.stop();
        RemoteConnector.getInstance().stop();
    }

    @Test
    public void longAudioShowsItsAlbumInAlbumBar() throws Exception {
        StubServer.start();
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        manager = PlaybackManager.getInstance();
        manager.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        String path = "/sdcard/kgmusic/story.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("h3");
        song.setDisplayName("Kids Choir - story");
        song.setFilePath(path);
        song.setAlbumId(960001);
        // a long audio, as its fee flags come from the server (they have no setter)
        Field feeFlags = KGSong.class.getDeclaredField("feeFlags");
        feeFlags.setAccessible(true);
        feeFlags.setInt(song, 0x10);
        PlaybackServiceUtil.playAll(RuntimeEnvironment.getApplication(), new KGSong[] {song}, 0, -3L,
                Initiator.create(1), new MusicFeesDelegate(null));
        shadowOf(Looper.getMainLooper()).idle();

        host = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        page = new PlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View bar = page.getView().findViewById(R.id.player_top_album);
        for (int i = 0; i < 200 && bar.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, bar.getVisibility());
        ViewGroup names = (ViewGroup) ((ViewGroup) bar).getChildAt(1);
        assertEquals("Little Stars", ((TextView) names.getChildAt(0)).getText().toString());
    }
}
