/*
 * Drives EqualizerPanel while its ViewStub is still uninflated, that is, before the panel opens.
 * One test posts an effect cancel on the shared EventBus and counts the callback's effect state
 * updates. The other puts playback into group listening with a real PlaybackManager and a queued
 * song, then hands the panel an effect choice directly. Both release the panel in a finally block.
 * The second also resets the group listening flag and stops playback, as these are static state
 * that later tests share.
 */
package com.zaltatro.android.app.player.domain.func.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.ViewStub;

import com.zaltatro.android.app.player.event.EqSelectEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class EqualizerPanelTest {

    @Test
    public void aCancelledEffectBeforeThePanelOpensClearsThePagesEffectState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment page = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The stub is never inflated here, so the panel stays unopened for the whole test.
        ViewStub stub = new ViewStub(activity, R.layout.player_eq_panel);
        // Each updateEffectState call appends its argument, so the list's size counts the calls.
        final List<String> states = new ArrayList<>();
        EqualizerPanel panel = new EqualizerPanel(page, stub, new EqualizerCallback() {
            @Override
            public ControlView getPlayerControlView() {
                return null;
            }

            @Override
            public void updateEffectState(String effect) {
                states.add(effect);
            }

            @Override
            public void setEffectEnabled(boolean enabled) {
            }
        });
        try {
            // as the main screen cancels the hardware effect
            EventBus.getDefault().post(new EqSelectEvent("\u786c\u4ef6", true));
            // No looper idling happens, so the test expects the panel to have handled the post
            // before post returns.
            assertEquals(1, states.size());
        } finally {
            panel.release();
        }
    }

    /** In group listening the panel doesn't open, and an effect chosen then leaves the unopened panel and the mode alone. */
    @Test
    public void anEffectChosenInGroupListeningLeavesTheUnopenedPanelAlone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.init();
        // Registering under this key lets code that looks the playback manager up through
        // ServiceLocator find this instance.
        ServiceLocator.register("@2:@manual:PlaybackManager", manager);
        KGMusic music = new KGMusic("test");
        music.setDisplayName("Singer A - Song");
        manager.playAll(new KGMusicWrapper[] {new KGMusicWrapper(music, "test")}, 0, false);
        // Runs the work playAll posted, so the song is in play before the mode flag is set.
        shadowOf(Looper.getMainLooper()).idle();
        // The value 1 marks group listening; the finally block sets it back to 0.
        PlaybackServiceUtil.setKuqunStatus(1);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment page = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewStub stub = new ViewStub(activity, R.layout.player_eq_panel);
        // The callback is null, and the test expects this path never to touch it.
        EqualizerPanel panel = new EqualizerPanel(page, stub, null);
        try {
            // The event is called directly rather than posted. It asks for eq mode 3, which must
            // not be applied while group listening is on.
            panel.onEventMainThread(new EqSelectEvent("", 3, 0));
            assertFalse(3 == PlaybackServiceUtil.getEqMode());
        } finally {
            panel.release();
            PlaybackServiceUtil.setKuqunStatus(0);
            manager.stop();
        }
    }
}
