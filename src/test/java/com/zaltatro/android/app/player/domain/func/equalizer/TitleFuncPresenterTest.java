package com.zaltatro.android.app.player.domain.func.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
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

/** The player page's title shows the song playing in its compact bar, and its back button closes the page. */
@RunWith(RobolectricTestRunner.class)
public class TitleFuncPresenterTest {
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
    public void titleShowsSongPlayingAndBackClosesPage() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        manager = PlaybackManager.getInstance();
        manager.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        String path = "/sdcard/kgmusic/two.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("h2");
        song.setDisplayName("Singer - two");
        song.setFilePath(path);
        PlaybackServiceUtil.playAll(RuntimeEnvironment.getApplication(), new KGSong[] {song}, 0, -3L,
                Initiator.create(1), new MusicFeesDelegate(null));
        shadowOf(Looper.getMainLooper()).idle();

        host = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        page = new PlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.getView();
        assertEquals("two", ((TextView) root.findViewById(R.id.k0k)).getText().toString());
        assertEquals("Singer", ((TextView) root.findViewById(R.id.k0l)).getText().toString());

        root.findViewById(R.id.cnc).performClick();
        assertTrue(host.isFinishing());
    }
}
