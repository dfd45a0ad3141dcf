package com.zaltatro.android.app.player.domain.func.equalizer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.domain.func.param.ParamValue;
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

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The player page's top bar shows while songs are queued; its sound effect button asks for the effects (ParamValue 3) and steps aside. */
@RunWith(RobolectricTestRunner.class)
public class TopFuncControllerTest {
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

    @Test
    public void topBarShowsWithQueueAndEffectButtonAsksForEffects() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        manager = PlaybackManager.getInstance();
        manager.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        String path = "/sdcard/kgmusic/four.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("h4");
        song.setDisplayName("Singer - four");
        song.setFilePath(path);
        PlaybackServiceUtil.playAll(RuntimeEnvironment.getApplication(), new KGSong[] {song}, 0, -3L,
                Initiator.create(1), new MusicFeesDelegate(null));
        shadowOf(Looper.getMainLooper()).idle();

        host = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        page = new PlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View bar = page.getView().findViewById(R.id.player_top_func);
        assertEquals(View.VISIBLE, bar.getVisibility());

        EventBus.getDefault().register(this);
        // a second past the clock's start, as the bar takes no click within a second of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bar.findViewById(R.id.cnu).performClick();
        assertEquals(1, asked.size());
        assertEquals(3, asked.get(0).type);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
