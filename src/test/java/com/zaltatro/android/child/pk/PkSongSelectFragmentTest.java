package com.zaltatro.android.child.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.fragment.ChildKtvAndReadFragment;
import com.zaltatro.android.child.ktv.fragment.ChildKtvPageFragment;
import com.zaltatro.android.child.pk.page.InnerSongPageFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** The sing tab's PK button opens the PK song choice: the season's songs, each song's PK button, and the square. */
@RunWith(RobolectricTestRunner.class)
public class PkSongSelectFragmentTest {

    private ActivityController<MediaActivity> main;

    @Before
    @After
    public void releaseTheKidsModeManager() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
        ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    /** A user's tap, 0.5 s after the last one (taps closer together are ignored). */
    private static void tap(View view) {
        ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the app, goes to the sing tab and taps its PK button: the PK song choice it opens. */
    private PkSongSelectFragment openThePkSongChoice() {
        StubServer.start();
        main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        tabs.switchTab(2);
        ShadowLooper.idleMainLooper();
        ChildKtvAndReadFragment ktvAndRead = (ChildKtvAndReadFragment) tabs.getCurrentFragment();
        ChildKtvPageFragment sing = null;
        for (Fragment page : ktvAndRead.getChildFragmentManager().getFragments()) {
            sing = page instanceof ChildKtvPageFragment ? (ChildKtvPageFragment) page : sing;
        }
        tap(sing.getView().findViewById(R.id.g20));
        return (PkSongSelectFragment) ActivityLauncher.getCurrentFragment();
    }

    /**
     * The PK link (kugouchild://start.pk) opens the PK song choice on the season's songs, their rows on the screen,
     * asking a signed-out child to sign in; with no toast, its preview picks the first song, which everyone may hear;
     * back leaves it.
     */
    @Test
    public void thePkLinkOpensTheSongChoiceWithTheSeasonsSongRows() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000); // a device's free storage
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        main = AppStart.withTheServer();
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kugouchild://start.pk")));
        ShadowLooper.idleMainLooper();
        PkSongSelectFragment pk = (PkSongSelectFragment) ActivityLauncher.getCurrentFragment();
        for (int i = 0; i < 1200 && pk.getView().findViewById(R.id.fpi).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, pk.getView().findViewById(R.id.fpi).getVisibility());
        assertEquals(2, ((ViewPager) pk.getView().findViewById(R.id.fpm)).getAdapter().getCount()); // ten songs, five a page
        assertEquals(View.VISIBLE, pk.getView().findViewById(R.id.fpk).getVisibility());
        assertEquals(View.GONE, pk.getView().findViewById(R.id.d4j).getVisibility());
        RecyclerView rows = null;
        for (Fragment page : pk.getChildFragmentManager().getFragments()) {
            rows = page instanceof InnerSongPageFragment && page.getUserVisibleHint() ? (RecyclerView) page.getView().findViewById(R.id.fpf) : rows;
        }
        ShadowLooper.idleMainLooper();
        assertTrue(rows.getChildCount() >= 3); // the page's songs, as many rows as the screen holds, each on it
        for (int i = 0; i < rows.getChildCount(); i++) {
            View title = rows.getChildAt(i).findViewById(R.id.g60);
            assertTrue(title.isShown() && title.getGlobalVisibleRect(new Rect()));
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the preview's delay
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.g62).getVisibility()); // the first song's PK
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.g62).getVisibility());
        for (int i = 0; i < 400 && !PlaybackServiceUtil.isSecondPlayerPlaying(); i++) { // its address, then its sound
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(PlaybackServiceUtil.isSecondPlayerPlaying());
        assertTrue(PlaybackServiceUtil.getCurVoiceUrl(), PlaybackServiceUtil.getCurVoiceUrl().endsWith("name=song.mp3"));

        AppStart.pressBack(main.get());
        assertFalse(ActivityLauncher.getCurrentFragment() instanceof PkSongSelectFragment);
    }

    /** On the PK song choice a song's PK button, in the season's hours, asks a signed-out child to sign in and starts a signed-in one's match; 歌神广场 opens the square's page. */
    @Test
    public void pkButtonAsksToSignInAndTheSquareOpensItsPage() throws Exception {
        PkSongSelectFragment pk = openThePkSongChoice();
        InnerSongPageFragment songs = null;
        for (int i = 0; i < 1200 && songs == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            for (Fragment page : pk.getChildFragmentManager().getFragments()) {
                songs = page instanceof InnerSongPageFragment && page.getUserVisibleHint() ? (InnerSongPageFragment) page : songs;
            }
        }
        RecyclerView rows = (RecyclerView) songs.getView().findViewById(R.id.fpf);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(rows.getChildAt(0).findViewById(R.id.g62));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity", login.getComponent().getClassName());

        // signed in, the song's PK starts the match on the song's chorus: the karaoke plug-in's stand-in says it isn't here
        EnvironmentHelper.setUserId(9101L);
        EnvironmentHelper.setLoggedIn(true);
        rows.layout(0, 0, 1080, 1920);
        tap(rows.getChildAt(0).findViewById(R.id.g62));
        assertEquals("暂不支持K歌", ShadowToast.getTextOfLatestToast());

        tap(pk.getView().findViewById(R.id.fpq));
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof PKSquareFragment);
        String address = ActivityLauncher.getCurrentFragment().getArguments().getString("web_url");
        assertTrue(address, address.contains("id=90&path="));
        AppStart.pressBack(main.get()); // the square, then the PK song choice
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof PkSongSelectFragment);
        AppStart.pressBack(main.get());
        assertTrue(!(ActivityLauncher.getCurrentFragment() instanceof PkSongSelectFragment));
    }
}
