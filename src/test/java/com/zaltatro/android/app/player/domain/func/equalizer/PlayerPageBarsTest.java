package com.zaltatro.android.app.player.domain.func.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.PlayerMenuController;
import com.zaltatro.android.app.player.domain.func.param.FuncEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.widget.ScaleAnimatorImageView;
import com.zaltatro.common.app.KGCommonApplication;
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

/**
 * The player page's bars: the title shows the song playing and its back button closes the page; the bottom bar's more
 * button opens the more menu, and the song's like state shows on its heart.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerPageBarsTest {
    private PlaybackManager manager;
    private DelegateActivity host;
    private PlayerFragment page;

    @After
    public void stopSides() {
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNowAllowingStateLoss();
        manager.stop();
        RemoteConnector.getInstance().stop();
    }

    /** Plays the song "Singer - name" and opens the player page over it. */
    private View openPlayerPagePlaying(String name) {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        manager = PlaybackManager.getInstance();
        manager.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        String path = "/sdcard/kgmusic/" + name + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("h-" + name);
        song.setDisplayName("Singer - " + name);
        song.setFilePath(path);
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
        View root = openPlayerPagePlaying("two");
        assertEquals("two", ((TextView) root.findViewById(R.id.k0k)).getText().toString());
        assertEquals("Singer", ((TextView) root.findViewById(R.id.k0l)).getText().toString());

        root.findViewById(R.id.cnc).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void moreButtonOpensMenuAndLikeStateShowsOnHeart() {
        View root = openPlayerPagePlaying("one");

        root.findViewById(R.id.jx7).performClick();
        assertTrue(PlayerMenuController.getItems().isMenuShowing());
        assertEquals(View.VISIBLE, root.findViewById(R.id.player_menu_group).getVisibility());

        EventBus.getDefault().post(new FuncEvent((short) 48, Boolean.TRUE));
        assertTrue(((ScaleAnimatorImageView) root.findViewById(R.id.com)).checked);
    }
}
