package com.zaltatro.android.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.shortvideo.adapter.ShortVideoVerticalPagerAdapter;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.android.app.player.shortvideo.settings.SliceDataManager;
import com.zaltatro.android.child.R;
import com.zaltatro.babu.widget.VerticalViewPager;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import server.StubServer;

/** The player page's 视频模式 shows the song's short videos over the lyric, and a second tap closes them. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSvModeTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        PlayerCachePool.playerMode = null;
        LyricManager.getInstance().resetLyric();
        if (main != null) {
            AppStart.close(main);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static VideoView videoIn(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = videoIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private AbsBaseFlexoWebFragment.JavaWebExternal web;

    /** Rain Song (song 3001 of the web page, its short videos held) and Clover Walk (3002, none held) play by web command 127, and 789 opens the page. */
    private PlayerFragment openThePageOnRainSong() throws Exception {
        // the slices and video lines that another test left in the manager (a singleton) go
        SliceDataManager.getInstance().resetData();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(98000, 0));
        main = AppStart.withTheServer();
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "儿歌", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        web = (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(
                ((KGFelxoWebFragment) ActivityLauncher.getCurrentFragment()).getWebView()).getJavascriptInterface("external");
        web.superCall(127, "{\"info\":[{\"filename\":\"Kids Choir - Rain Song\",\"hash\":\"0F1E2D3C4B5A69788796A5B4C3D2E1F0\",\"duration\":98,\"mixId\":3001},"
                + "{\"filename\":\"Kids Choir - Clover Walk\",\"hash\":\"11223344556677889900AABBCCDDEEFF\",\"duration\":98,\"mixId\":3002}]}");
        waitFor(() -> PlaybackServiceUtil.isPlaying());
        web.superCall(789, "");
        ShadowLooper.idleMainLooper();
        return (PlayerFragment) ActivityLauncher.getCurrentFragment();
    }

    /** The video the layer shows, once it plays one. */
    private static SvVideoInfoEntity.DataBean shownVideo(View layer) throws Exception {
        waitFor(() -> videoIn(layer) != null && shadowOf(videoIn(layer)).getVideoPath() != null
                && shadowOf(videoIn(layer)).getCurrentVideoState() == ShadowVideoView.START);
        assertEquals(ShadowVideoView.START, shadowOf(videoIn(layer)).getCurrentVideoState());
        return ((ShortVideoVerticalPagerAdapter) ((VerticalViewPager) layer.findViewById(R.id.gai)).getAdapter()).getCurrentDataBean();
    }

    /** Its video waits while nothing plays: after 1 s the layer's video hasn't started. */
    private static void assertWaiting(View layer) throws InterruptedException {
        VerticalViewPager pager = layer.findViewById(R.id.gai);
        waitFor(() -> pager.getAdapter() != null && ((ShortVideoVerticalPagerAdapter) pager.getAdapter()).getCurrentDataBean() != null);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(videoIn(layer) == null || shadowOf(videoIn(layer)).getCurrentVideoState() != ShadowVideoView.START);
    }

    /** 视频模式 opened on the paused song shows Rain Song's first slice's video waiting till play, again closes them, a third time (paused, closed, played) shows it again; back leaves. */
    @Test
    public void theVideoModeShowsTheSongsShortVideosAndClosesThem() throws Exception {
        PlayerFragment page = openThePageOnRainSong();
        View layer = page.getView().findViewById(R.id.gag);

        PlaybackServiceUtil.pause();
        page.getView().findViewById(R.id.k0y).performClick();
        assertWaiting(layer);
        PlaybackServiceUtil.play();
        SvVideoInfoEntity.DataBean shown = shownVideo(layer);
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertEquals("sv-1", shown.video_id);
        assertEquals(StubServer.start().baseUrl() + "/v1/download/file?name=mv.mp4", shown.getUrl());

        PlaybackServiceUtil.pause();
        page.getView().findViewById(R.id.k0y).performClick();
        waitFor(() -> layer.getVisibility() == View.GONE);
        assertEquals(View.GONE, layer.getVisibility());
        assertTrue(page.getPageController().getViewPager().isShown());
        // played and opened again, it plays the song's video again (sv-1, played lately, gives way to a floor video)
        PlaybackServiceUtil.play();
        page.getView().findViewById(R.id.k0y).performClick();
        assertEquals("fv-1", shownVideo(layer).video_id);
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof KGFelxoWebFragment);
    }

    /** Open, the layer follows the player: next to Clover Walk leaves no Rain Song video, previous shows sv-1 again, and pause and play reach its video. */
    @Test
    public void theOpenVideoModeFollowsTheSongInPlay() throws Exception {
        PlayerFragment page = openThePageOnRainSong();
        View layer = page.getView().findViewById(R.id.gag);
        page.getView().findViewById(R.id.k0y).performClick();
        assertEquals("sv-1", shownVideo(layer).video_id);

        PlaybackServiceUtil.next(0);
        VerticalViewPager pager = layer.findViewById(R.id.gai);
        waitFor(() -> "Clover Walk".equals(PlaybackServiceUtil.getCurKGSong().getSongName()) && pager.getAdapter().getCount() == 0);
        assertEquals(0, pager.getAdapter().getCount());
        assertEquals(null, videoIn(layer));
        // back on Rain Song, sv-1 (played lately) gives way to the song's first floor video, fv-1
        PlaybackServiceUtil.previous(0);
        assertEquals("fv-1", shownVideo(layer).video_id);

        PlaybackServiceUtil.pause();
        waitFor(() -> shadowOf(videoIn(layer)).getCurrentVideoState() == ShadowVideoView.PAUSE);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(videoIn(layer)).getCurrentVideoState());
        PlaybackServiceUtil.play();
        waitFor(() -> shadowOf(videoIn(layer)).getCurrentVideoState() == ShadowVideoView.START);
        assertEquals(ShadowVideoView.START, shadowOf(videoIn(layer)).getCurrentVideoState());
    }

    /** The page opened again on the paused song with the mode left open shows it as it stands (its video waiting till play, the button open); one tap closes both, another (paused, closed, played) opens it again. */
    @Test
    public void thePageOpenedAgainShowsTheVideoModeLeftOpen() throws Exception {
        PlayerFragment page = openThePageOnRainSong();
        page.getView().findViewById(R.id.k0y).performClick();
        assertEquals("sv-1", shownVideo(page.getView().findViewById(R.id.gag)).video_id);
        PlaybackServiceUtil.pause();
        AppStart.pressBack(main.get());

        web.superCall(789, "");
        ShadowLooper.idleMainLooper();
        page = (PlayerFragment) ActivityLauncher.getCurrentFragment();
        View layer = page.getView().findViewById(R.id.gag);
        TextView button = page.getView().findViewById(R.id.k0y);
        // on the paused song its video waits; play starts both
        assertWaiting(layer);
        PlaybackServiceUtil.play();
        assertEquals("fv-1", shownVideo(layer).video_id); // sv-1, played lately, gives way to a floor video
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertEquals("视频模式开", button.getText().toString());
        PlaybackServiceUtil.pause();
        button.performClick();
        waitFor(() -> layer.getVisibility() == View.GONE);
        assertEquals(View.GONE, layer.getVisibility());
        assertEquals("视频模式", button.getText().toString());
        PlaybackServiceUtil.play();
        button.performClick();
        assertEquals("fv-1", shownVideo(layer).video_id);
    }
}
