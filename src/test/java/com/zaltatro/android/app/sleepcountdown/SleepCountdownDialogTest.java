/*
 * Drives the sleep countdown through the real UI, from playback until the timer runs out. The test
 * fakes a one-hour media file for ShadowMediaPlayer and registers the PlaybackManager singleton
 * with ServiceLocator. It starts RemoteConnector so that PlaybackServiceUtil calls reach the
 * manager, then plays a song and opens PlayerFragment in a DelegateActivity. From there it walks
 * the more menu to the dialog. ShadowLooper advances the clock so the five-minute alarm fires
 * inside the test, and the finally block resets the alarm, destroys the activity and stops the
 * manager and connector.
 */
package com.zaltatro.android.app.sleepcountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.core.alarm.AlarmServiceUtil;
import com.zaltatro.framework.service.ipc.core.alarm.AlarmStateManager;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/** The player page's more menu opens the sleep countdown; five minutes chosen there stop the song in play when they run out, and the dialog shows the timer off again; its stop-after-song switch reads and turns on; its close row reads and closes it. */
@RunWith(RobolectricTestRunner.class)
public class SleepCountdownDialogTest {

    /**
     * Depth-first search for the first TextView whose whole text equals text, looking at a view
     * before its children and at children in index order. It returns null when nothing matches,
     * and the callers don't check for null, so a missing label fails with an exception.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fiveMinutesChosenFromThePlayerMenuStopThePlayback() {
        Application app = RuntimeEnvironment.getApplication();
        String path = "/sdcard/kgmusic/sleep.mp3";
        // MediaInfo(3600000, 0) gives a duration of 3,600,000 ms (one hour) and no preparation
        // delay, so the song is still playing when the five-minute timer fires.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        KGSong song = new KGSong("test");
        song.setHashValue("s1");
        song.setDisplayName("Singer - Long song");
        // The song's path equals the faked data source, so the shadow player finds the media info
        // registered above.
        song.setFilePath(path);
        PlaybackManager manager = PlaybackManager.getInstance();
        // The host is built before the try block so that finally can always take it through pause,
        // stop and destroy.
        ActivityController<DelegateActivity> host = Robolectric.buildActivity(DelegateActivity.class).setup();
        try {
            manager.init();
            // The manager is initialised and registered under this key before the connector is
            // started with 1 and then 0.
            ServiceLocator.register("@2:@manual:PlaybackManager", manager);
            RemoteConnector.getInstance().start(1);
            RemoteConnector.getInstance().start(0);
            PlaybackServiceUtil.playAll(app, new KGSong[] {song}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
            // Idling runs the queued playback start, so isPlaying is checked after playback has
            // begun.
            ShadowLooper.idleMainLooper();
            assertTrue(PlaybackServiceUtil.isPlaying());

            ActivityLauncher.startFragment(PlayerFragment.class, null);
            // startFragment only queues a transaction; executing it lets findFragmentByTag find
            // the fragment by its class name.
            host.get().getSupportFragmentManager().executePendingTransactions();
            ShadowLooper.idleMainLooper();
            View page = host.get().getSupportFragmentManager().findFragmentByTag(PlayerFragment.class.getName()).getView();
            page.findViewById(R.id.jx7).performClick();
            ShadowLooper.idleMainLooper();
            // the menu item around the entry's title
            ((View) findText(page, app.getString(R.string.player_menu_set_alarm)).getParent().getParent()).performClick();
            ShadowLooper.idleMainLooper();

            // getLatestDialog returns the dialog shown most recently, which the menu entry must
            // have opened.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof SleepCountdownDialog);
            dialog.findViewById(R.id.hg8).performClick();
            // A positive remaining time shows the timer is armed before any time passes.
            assertTrue(AlarmServiceUtil.getRemainingTime() > 0);
            // Advancing the main looper by five minutes lets the alarm fire and stop the song.
            ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
            assertFalse(PlaybackServiceUtil.isPlaying());
            // told that the time is up, the dialog shows the timer off again
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.hg7).findViewById(R.id.esh).getVisibility());
            assertEquals(View.GONE, dialog.findViewById(R.id.hg8).findViewById(R.id.esh).getVisibility());
            // the stop-after-song switch reads its label, and a tap turns it on in the settings
            TextView stopLabel = (TextView) findText(dialog.findViewById(R.id.hgh), "播完整首歌再停止");
            com.zaltatro.android.app.Readable.assertReadable(stopLabel);
            // The stored setting is read from the SettingsManager singleton right after the tap.
            dialog.findViewById(R.id.hgh).performClick();
            assertTrue(SettingsManager.getInstance().isStopAfterSong());
            com.zaltatro.android.app.Readable.assertReadable(stopLabel);
            // its close row reads on the dialog and closes it
            com.zaltatro.android.app.Readable.assertReadable((TextView) findText(dialog.findViewById(R.id.hgi), "关闭"));
            dialog.findViewById(R.id.hgi).performClick();
            // A tap on the hgi row dismisses the dialog.
            assertFalse(dialog.isShowing());
        } finally {
            // The alarm state is a singleton, so it is reset to keep a timer from carrying into
            // other tests.
            AlarmStateManager.getInstance().reset();
            host.pause().stop().destroy();
            manager.stop();
            RemoteConnector.getInstance().stop();
        }
    }
}
