package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Process;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.Readable;
import com.zaltatro.android.app.player.domain.func.view.CtrlFuncView;
import com.zaltatro.android.app.sleepcountdown.SleepCountdownDialog;
import com.zaltatro.android.app.startguide.GuideTipPopup;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.share.countersign.event.CountersignEvent;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.dialog8.ListMoreDialog;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.player.listener.PlayMode;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric4.FixLineLyricView;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.core.alarm.AlarmStateManager;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import server.StubServer;

/** The kids player page that the main screen's playing bar opens: the playing song, and its buttons drive the playback. */
@RunWith(RobolectricTestRunner.class)
public class ChildPlayerPageTest {

    private final PlaybackManager playback = PlaybackManager.getInstance();
    private ActivityController<MediaActivity> main;

    private static KGSong song(String name) {
        String path = "/sdcard/kgmusic/" + name + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        KGSong song = new KGSong();
        song.setHashValue(name);
        song.setDisplayName("Kids Choir - " + name);
        song.setFilePath(path);
        return song;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Starts the app (the support side's player up) on its main screen. */
    private void startTheMainScreen() {
        ChildModeManager.getInstance().release();
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        playback.init();
        ServiceLocator.register("@2:@manual:PlaybackManager", playback);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the main screen's playing bar: the page it opens. */
    private ChildPlayerPageFragment tapThePlayingBar() throws InterruptedException {
        settle();
        main.get().getNavigationDimens().getBarView().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof ChildPlayerPageFragment);
        return (ChildPlayerPageFragment) ActivityLauncher.getCurrentFragment();
    }

    /** Starts the app with the songs playing and taps the main screen's playing bar: the page it opens. */
    private ChildPlayerPageFragment tapThePlayingBarWhilePlaying(KGSong... songs) throws InterruptedException {
        startTheMainScreen();
        PlaybackServiceUtil.playAll(main.get(), songs, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
        return tapThePlayingBar();
    }

    @After
    public void closeAndStop() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        playback.stop();
        RemoteConnector.getInstance().stop();
        ChildModeManager.getInstance().release();
        LyricManager.getInstance().resetLyric();
    }

    /** The kids player page's progress times read on the page, and so do the rows of its more menu. */
    @Test
    public void theKidsPlayerPagesTimesAndMoreMenuCanBeRead() throws Exception {
        ChildPlayerPageFragment page = tapThePlayingBarWhilePlaying(song("Star"));
        ViewGroup progress = (ViewGroup) ((ViewGroup) page.getView().findViewById(R.id.f2l)).getChildAt(0);
        for (int i = 0; i < 100 && ((TextView) progress.getChildAt(2)).getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the page's progress comes on the second
        }
        Readable.assertReadable((TextView) progress.getChildAt(0));
        Readable.assertReadable((TextView) progress.getChildAt(2));
        page.getView().findViewById(R.id.f2u).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = (ListView) ((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        items.measure(1080, 1920);
        items.layout(0, 0, 1080, 1920);
        Readable.assertReadable((TextView) items.getChildAt(0));
        menu.onBackPressed();
        AppStart.pressBack(main.get());
        assertFalse(ActivityLauncher.getCurrentFragment() instanceof ChildPlayerPageFragment);
    }

    /** A song on this device, played from the mine tab's local music page: the kids player page shows its name and singer, and the back key leaves it. */
    @Test
    public void playingBarOpensTheKidsPlayerPageOnThePlayingSong() throws Exception {
        String path = "/sdcard/kgmusic/Little Star.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        LocalMusic local = new LocalMusic();
        local.setHashValue("p1");
        local.setDisplayName("Kids Choir - Little Star");
        local.setFileKey(path);
        LocalMusicDao.insertLocalMusic(local);
        startTheMainScreen();
        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        tabs.switchTab(4);
        ReflectionHelpers.setStaticField(DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tabs.getCurrentFragment().getView().findViewById(R.id.local_entry).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = ActivityLauncher.getCurrentFragment().getView().findViewById(android.R.id.list);
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        list.performItemClick(null, 0, 0);

        ChildPlayerPageFragment page = tapThePlayingBar();
        assertEquals("Little Star", ((TextView) page.getView().findViewById(R.id.f29)).getText().toString());
        assertEquals("Kids Choir", ((TextView) page.getView().findViewById(R.id.f2_)).getText().toString());
        AppStart.pressBack(main.get());
        assertFalse(ActivityLauncher.getCurrentFragment() instanceof ChildPlayerPageFragment);
    }

    /** On the kids player page, play/pause, next and previous drive the playback, and the mode button opens the play-mode choice, which marks the mode in force. */
    @Test
    public void theKidsPlayerPageButtonsDriveThePlayback() throws Exception {
        ChildPlayerPageFragment page = tapThePlayingBarWhilePlaying(song("Star"), song("Tigers"));

        assertTrue(PlaybackServiceUtil.isPlaying());
        page.getView().findViewById(R.id.cqf).performClick();
        settle();
        assertFalse(PlaybackServiceUtil.isPlaying());
        page.getView().findViewById(R.id.cqe).performClick();
        settle();
        assertEquals(1, PlaybackServiceUtil.getPlayPos());
        page.getView().findViewById(R.id.cqd).performClick();
        settle();
        assertEquals(0, PlaybackServiceUtil.getPlayPos());
        page.getView().findViewById(R.id.jx9).performClick();
        assertTrue(page.moreDialog.isShowing());
        int marked = page.getResources().getColor(R.color.skin_headline_text);
        int inForce = PlaybackServiceUtil.getPlayMode() == PlayMode.REPEAT_SINGLE ? R.id.crc : R.id.cra;
        assertEquals(marked, ((TextView) page.moreDialog.findViewById(inForce)).getCurrentTextColor());
        page.moreDialog.findViewById(R.id.crb).performClick();
        settle();
        assertEquals(PlayMode.RANDOM, PlaybackServiceUtil.getPlayMode());
        page.getView().findViewById(R.id.jx9).performClick();
        assertEquals(marked, ((TextView) page.moreDialog.findViewById(R.id.crb)).getCurrentTextColor());
        assertTrue(marked != ((TextView) page.moreDialog.findViewById(inForce)).getCurrentTextColor());
    }

    /** Taps a button that shows on the page, the panes' 300 ms switch waited out before and after. */
    private static void tapShown(View button) {
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(button.isShown());
        button.performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** A song without a lyric: the cover pane's 歌词 opens the lyric pane, whose 封面 opens the cover pane. The next song's lyric, loaded before the page opens again, shows on it. */
    @Test
    public void theKidsPlayerPagesLyricShowsAndItsPaneButtonsOpenTheOtherPane() throws Exception {
        main = AppStart.withTheServer(); // through the launcher: the support side's lyric search is up
        PlaybackServiceUtil.playAll(main.get(), new KGSong[] {song("Star"), song("Little Star")}, 0, -3L, Initiator.create(1), new MusicFeesDelegate(null));
        ChildPlayerPageFragment page = tapThePlayingBar();
        View cover = page.getView().findViewById(R.id.f2c);
        View lyric = page.getView().findViewById(R.id.f2i);
        tapShown(page.getView().findViewById(R.id.f2h));
        assertTrue(lyric.isShown() && !cover.isShown());
        tapShown(page.getView().findViewById(R.id.f2j));
        assertTrue(cover.isShown() && !lyric.isShown());

        page.getView().findViewById(R.id.cqe).performClick();
        for (int i = 0; i < 500 && LyricManager.getInstance().getLyricData() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        AppStart.pressBack(main.get());
        ReflectionHelpers.setStaticField(DisplayUtil.class, "sLastClickTime", 0L);
        page = tapThePlayingBar();
        assertTrue(page.getView().findViewById(R.id.f2g).isShown());
        assertFalse(page.getView().findViewById(R.id.f2h).isShown());
        SeekBar bar = ((CtrlFuncView) page.getView().findViewById(R.id.f2l)).seekBar;
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertNotNull(LyricManager.getInstance().getLyricData()); // a seek keeps the lyric
        AppStart.pressBack(main.get());
        assertFalse(ActivityLauncher.getCurrentFragment() instanceof ChildPlayerPageFragment);
    }

    /** Rain Song ("rain rain" at 2 s, "go away" at 6 s), played by the kids' web page's command 127: the kids player page it opens on. */
    private ChildPlayerPageFragment playRainSong() throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(98000, 0));
        main = AppStart.withTheServer();
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "儿歌", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(((KGFelxoWebFragment) ActivityLauncher.getCurrentFragment()).getWebView())
                .getJavascriptInterface("external"))
                .superCall(127, "{\"info\":[{\"filename\":\"Kids Choir - Rain Song\",\"hash\":\"0F1E2D3C4B5A69788796A5B4C3D2E1F0\",\"duration\":98}]}");
        for (int i = 0; i < 1500 && (LyricManager.getInstance().getLyricData() == null || !PlaybackServiceUtil.isPlaying()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return tapThePlayingBar();
    }

    /** The page's lit lyric line after that much more of the song. */
    private static String litLineAfter(ChildPlayerPageFragment page, long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        FixLineLyricView line = page.getView().findViewById(R.id.f2g);
        return line.getCurrentRow() < 0 ? "" : line.getLyricData().getLines()[line.getCurrentRow()];
    }

    /** A drag of the page's bar to that percent. */
    private static SeekBar drag(ChildPlayerPageFragment page, int percent) {
        SeekBar bar = ((CtrlFuncView) page.getView().findViewById(R.id.f2l)).seekBar;
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, percent, true);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        return bar;
    }

    /** The favourite tip bubbles and bobs over the heart two seconds after the page of a song with an MV opens; a tap puts it away, and it bobs no more. */
    @Test
    public void theFavouriteTipStopsBobbingWhenPutAway() throws Exception {
        KGSong star = song("Star");
        star.setMvHash("mv-star");
        tapThePlayingBarWhilePlaying(star);
        // frames come one by one as the clock goes, as on a screen, so the bob's endless repeat shows
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < 300 && !(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof GuideTipPopup); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip instanceof GuideTipPopup && tip.isShowing());
        float at = tip.getContentView().getTranslationY();
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertNotEquals(at, tip.getContentView().getTranslationY(), 0f);

        tip.getContentView().performClick();
        assertFalse(tip.isShowing());
        at = tip.getContentView().getTranslationY();
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertEquals(at, tip.getContentView().getTranslationY(), 0f);
    }

    /** The kids player page's lyric line moves with the song, stops with pause, and a drag back and forward lights the line of the new position. */
    @Test
    public void theKidsPlayerPagesLyricLineMovesWithTheSongAndItsDrags() throws Exception {
        ChildPlayerPageFragment page = playRainSong();
        assertEquals("rain rain", litLineAfter(page, 3000));
        page.getView().findViewById(R.id.cqf).performClick();
        settle();
        assertEquals("rain rain", litLineAfter(page, 5000));
        page.getView().findViewById(R.id.cqf).performClick();
        settle();
        assertEquals("go away", litLineAfter(page, 4000));
        drag(page, 3);
        assertEquals("rain rain", litLineAfter(page, 100));
        drag(page, 10);
        assertEquals("go away", litLineAfter(page, 100));
        AppStart.pressBack(main.get());
        assertFalse(ActivityLauncher.getCurrentFragment() instanceof ChildPlayerPageFragment);
    }

    /** After a drag of the kids player page's bar to the middle, its time and bar run on with the song. */
    @Test
    public void theKidsPlayerPagesTimeAndBarRunOnAfterADrag() throws Exception {
        ChildPlayerPageFragment page = playRainSong();
        SeekBar bar = drag(page, 50);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(bar.getProgress() > 50);
        String time = ((CtrlFuncView) page.getView().findViewById(R.id.f2l)).positionView.getText().toString();
        assertTrue(time, time.startsWith("0:5")); // 0:49 at the drag's end, then on
        AppStart.pressBack(main.get());
        assertFalse(ActivityLauncher.getCurrentFragment() instanceof ChildPlayerPageFragment);
    }

    /** The more button lists the player menu's items for the song playing; song detail shows the song (no album line for a song without one), and the back key closes the menu; the fifth control button asks for the countersign. */
    @Test
    public void theMoreButtonListsThePlayerMenu() throws Exception {
        KGSong star = song("Star");
        star.setSongName("Star");
        star.setSingerName("Kids Choir");
        ChildPlayerPageFragment page = tapThePlayingBarWhilePlaying(star);
        page.getView().findViewById(R.id.f2u).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof ListMoreDialog && menu.isShowing());
        ViewGroup content = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        ListView items = (ListView) content.getChildAt(2);
        assertEquals(4, items.getAdapter().getCount());
        assertEquals("歌曲详情", ((MenuItem) items.getAdapter().getItem(1)).getTitle().toString());

        items.performItemClick(null, 1, 0);
        assertFalse(menu.isShowing());
        assertEquals("Star", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("歌手：Kids Choir", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        page.getView().findViewById(R.id.f2u).performClick();
        menu = ShadowDialog.getLatestDialog();
        menu.onBackPressed();
        assertFalse(menu.isShowing());

        Countersign asked = new Countersign();
        EventBus.getDefault().register(asked);
        try {
            page.getView().findViewById(R.id.jx_).performClick();
        } finally {
            EventBus.getDefault().unregister(asked);
        }
        assertEquals(1, asked.events);
    }

    public static class Countersign {
        int events;

        public void onEvent(CountersignEvent event) {
            events++;
        }
    }

    /** The more menu's 添加到歌单 offers the user's lists and puts the song playing into the one picked; the back key leaves the page. */
    @Test
    public void addToListPutsTheSongPlayingIntoThePickedList() throws Exception {
        KGSong star = song("Star");
        star.setSongName("Star");
        ChildPlayerPageFragment page = tapThePlayingBarWhilePlaying(star);
        Playlist made = new Playlist();
        made.setName("road songs");
        made.setType(1);
        long listId = KGPlayListDao.addPlaylist(made, false);
        page.getView().findViewById(R.id.f2u).performClick();
        ListView items = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        items.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();

        AlertDialog offered = ShadowAlertDialog.getLatestAlertDialog();
        ListView lists = offered.getListView();
        int picked = -1;
        for (int i = 0; i < lists.getAdapter().getCount(); i++) {
            picked = "road songs".equals(String.valueOf(lists.getAdapter().getItem(i))) ? i : picked;
        }
        shadowOf(offered).clickOnItem(picked);
        ShadowLooper.idleMainLooper();
        assertEquals("star", PlaylistSongDao.getSongs(listId, "").get(0).getHash().toLowerCase());
        AppStart.pressBack(main.get());
        assertFalse(ActivityLauncher.getCurrentFragment() instanceof ChildPlayerPageFragment);
    }

    /** The more menu's 定时关闭: the sleep timer dialog that it opens. */
    private Dialog openTheSleepTimer(ChildPlayerPageFragment page) {
        page.getView().findViewById(R.id.f2u).performClick();
        ListView items = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        items.performItemClick(null, 2, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SleepCountdownDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** Five minutes set on the sleep timer: its countdown reads on the dialog, and on the 320x470 screen its body scrolls to the close row, which closes it; the back key leaves the page. */
    @Test
    public void theSleepTimersCountdownReadsAndItsCloseRowScrollsIntoView() throws Exception {
        ChildPlayerPageFragment page = tapThePlayingBarWhilePlaying(song("Star"));
        Dialog timer = openTheSleepTimer(page);
        try {
            timer.findViewById(R.id.hg8).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            TextView countdown = timer.findViewById(R.id.hgy);
            assertTrue(countdown.getText().toString().startsWith("04:5"));
            Readable.assertReadable(countdown);
            Readable.assertReadable((TextView) timer.findViewById(R.id.hgz));

            View close = timer.findViewById(R.id.hgi);
            ((ScrollView) timer.findViewById(R.id.hg6).getParent()).scrollTo(0, close.getBottom());
            ShadowLooper.idleMainLooper();
            Rect shown = new Rect();
            assertTrue(close.getGlobalVisibleRect(shown) && shown.height() == close.getHeight());
            close.performClick();
            assertFalse(timer.isShowing());
        } finally {
            AlarmStateManager.getInstance().reset();
        }
        AppStart.pressBack(main.get());
        assertFalse(ActivityLauncher.getCurrentFragment() instanceof ChildPlayerPageFragment);
    }

    /** The sleep timer's second finish mode (退出…) with five minutes set: when they run out, the app ends. */
    @Test
    public void theSleepTimersExitModeEndsTheAppWhenTheTimeRunsOut() throws Exception {
        ChildPlayerPageFragment page = tapThePlayingBarWhilePlaying(song("Star"));
        Dialog timer = openTheSleepTimer(page);
        try {
            timer.findViewById(R.id.hgg).performClick();
            timer.findViewById(R.id.hg8).performClick();
            ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            AlarmStateManager.getInstance().reset();
            AlarmStateManager.getInstance().setFinishMode(0);
        }
        timer.onBackPressed();
        AppStart.pressBack(main.get());
        assertFalse(ActivityLauncher.getCurrentFragment() instanceof ChildPlayerPageFragment);
    }
}
