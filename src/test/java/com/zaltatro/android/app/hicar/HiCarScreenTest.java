/*
 * Three Robolectric tests cover the car screens, and each first attaches or creates a
 * KGCommonApplication on Robolectric's application. The first goes from HiCarSplashActivity
 * through the privacy notice into HiCarMainActivity, then clicks its views and checks what shows.
 * The second binds MainCard's click intents to a RemoteViews and checks that a tap starts the
 * splash. The third brings up playback and the remote connector, waits for the recommend
 * fragment's list, taps its first card and waits for the queue to fill. The teardown stops the
 * playback manager and connector that the third test started.
 */
package com.zaltatro.android.app.hicar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zaltatro.android.app.hicar.card.MainCard;
import com.zaltatro.android.app.hicar.recommand.HiCarRecFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/**
 * The car host opens the app's car entry (a tap on the main card does too): after the privacy
 * notice is agreed (the permission already held) the car player screen opens; its play bar opens
 * the player panel, which shows that nothing plays, and its queue button opens the empty queue.
 * On the recommend page a tapped playlist plays, and the player panel shows its first song.
 */
@RunWith(RobolectricTestRunner.class)
public class HiCarScreenTest {

    @After
    public void stopSupportSide() {
        PlaybackManager.getInstance().stop();
        RemoteConnector.getInstance().stop();
    }

    @Test
    public void carEntryOpensThePlayerScreenAndItsQueue() {
        Application app = RuntimeEnvironment.getApplication();
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        // Both runtime permissions and the basic permission flag are set before the splash is
        // built, leaving the privacy notice as the step to pass.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        KGCommonApplication.setHasBasicPermission(true);
        HiCarSplashActivity splash = Robolectric.buildActivity(HiCarSplashActivity.class).setup().get();

        Dialog notice = ShadowDialog.getLatestDialog();
        // The latest dialog is taken to be the notice and its agree button is clicked directly.
        notice.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HiCarMainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish itself as well as start the next activity.
        assertTrue(splash.isFinishing());

        HiCarMainActivity screen = Robolectric.buildActivity(HiCarMainActivity.class, next).setup().get();
        // After the g43 click, eod must be visible, and with nothing queued dlx must show the
        // expected empty text.
        screen.findViewById(R.id.g43).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.eod).getVisibility());
        assertEquals("暂无播放歌曲", ((TextView) screen.findViewById(R.id.dlx)).getText().toString());
        screen.findViewById(R.id.g3w).performClick();
        // The looper is idled after the g3w click, so work it posts has run before g3x and g3o are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.g3x).getVisibility());
        // With nothing played, the count at the end of the expected text is 0.
        assertEquals("播放历史·0", ((TextView) screen.findViewById(R.id.g3o)).getText().toString());
    }

    @Test
    public void mainCardTapOpensTheCarEntry() {
        Application app = RuntimeEnvironment.getApplication();
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        // Layout vj is built into a RemoteViews directly and given MainCard's click intents, so no
        // car host or dispatcher is involved.
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.vj);
        new MainCard().bindClickIntents(app, views);
        // Clicking the inflated root view fires the intent bound to it.
        views.apply(app, new FrameLayout(app)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HiCarSplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendPagePlaysATappedPlaylist() throws InterruptedException {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Unlike the other two tests, this one runs the application's full onCreate, with its
        // third argument false.
        new KGCommonApplication(app, 0, false, 0L, 0L, null).onCreate();
        PlaybackManager.getInstance().init();
        ServiceLocator.register("@2:@manual:PlaybackManager", PlaybackManager.getInstance());
        // PlaybackManager is initialised and registered under the manual key, then connector roles
        // 1 and 0 are started, all before the screen is built.
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        HiCarMainActivity screen = Robolectric.buildActivity(HiCarMainActivity.class).setup().get();

        ((ViewGroup) screen.findViewById(R.id.eob)).getChildAt(1).performClick();
        RecyclerView cards = waitForCards(screen);
        assertEquals("Songs for Little Ones", ((TextView) cards.getChildAt(0)).getText().toString());
        cards.getChildAt(0).performClick();
        // Waits up to 100 rounds of 50 ms, about five seconds, for the queue to fill, idling the
        // looper each round so main-thread callbacks can run.
        for (int i = 0; i < 100 && PlaybackServiceUtil.getQueueSize() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The tapped playlist must queue exactly three songs.
        assertEquals(3, PlaybackServiceUtil.getQueueSize());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.eod).getVisibility());
        // The metachanged broadcast is sent by hand, and after it dlx must name the song now
        // playing.
        app.sendBroadcast(new Intent("com.zaltatro.android.music.metachanged"));
        ShadowLooper.idleMainLooper();
        assertEquals("Twinkle Little Star - Kids Choir", ((TextView) screen.findViewById(R.id.dlx)).getText().toString());
    }

    /** The recommend page's list, once its cards are laid out. */
    private static RecyclerView waitForCards(HiCarMainActivity screen) throws InterruptedException {
        // Each of up to 100 rounds idles the looper, then searches the fragments for a
        // HiCarRecFragment whose view already exists.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
                if (page instanceof HiCarRecFragment && page.getView() != null) {
                    RecyclerView list = page.getView().findViewById(R.id.g3_);
                    // The list is forced through measure and layout at exactly 1280 by 400,
                    // because a RecyclerView creates its child views only during layout; only
                    // after that does the child count mean anything.
                    list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 1280, 400);
                    if (list.getChildCount() > 0) {
                        return list;
                    }
                }
            }
            Thread.sleep(50);
        }
        // After about five seconds with no laid-out card the test fails.
        throw new AssertionError("the recommend page shows no playlist");
    }
}
