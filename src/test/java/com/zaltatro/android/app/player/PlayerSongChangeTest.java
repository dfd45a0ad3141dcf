package com.zaltatro.android.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The player page, open while the queue moves on, names the song in play and says when it has no lyric. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSongChangeTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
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

    /** Rain Song (its lyric held) and Clover Walk (none held), played by web command 127; 789 opens the page on Rain Song; next. */
    private PlayerFragment openOnRainSongThenNext() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(98000, 0));
        main = AppStart.withTheServer();
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "儿歌", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        AbsBaseFlexoWebFragment.JavaWebExternal web = (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(
                ((KGFelxoWebFragment) ActivityLauncher.getCurrentFragment()).getWebView()).getJavascriptInterface("external");
        web.superCall(127, "{\"info\":[{\"filename\":\"Kids Choir - Rain Song\",\"hash\":\"0F1E2D3C4B5A69788796A5B4C3D2E1F0\",\"duration\":98},"
                + "{\"filename\":\"Kids Choir - Clover Walk\",\"hash\":\"11223344556677889900AABBCCDDEEFF\",\"duration\":98}]}");
        waitFor(() -> LyricManager.getInstance().getLyricData() != null && PlaybackServiceUtil.isPlaying());
        web.superCall(789, "");
        ShadowLooper.idleMainLooper();
        PlayerFragment page = (PlayerFragment) ActivityLauncher.getCurrentFragment();
        PlaybackServiceUtil.next(0);
        waitFor(() -> "Clover Walk".equals(PlaybackServiceUtil.getCurKGSong().getSongName()) && PlaybackServiceUtil.isPlaying());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return page;
    }

    /** The texts the page shows. */
    private static String shownTexts(android.view.View view) {
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.append(shownTexts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The title row names the song the queue moved on to; its lyric views say it has none once the search ends, and show Rain Song's lyric when the queue comes back; back leaves. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theOpenPageFollowsTheSongInPlayAndSaysWhenItHasNoLyric() throws Exception {
        PlayerFragment page = openOnRainSongThenNext();
        assertTrue(shownTexts(page.getView()), shownTexts(page.getView()).contains("Clover Walk|"));
        com.zaltatro.framework.lyric4.BaseLyricView lyric = page.getPageController().getCenterLayout().findViewById(R.id.cpa);
        assertEquals(page.getString(R.string.bm4), lyric.getDefaultMsg());
        PlaybackServiceUtil.previous(0);
        waitFor(() -> LyricManager.getInstance().getLyricData() != null);
        ShadowLooper.idleMainLooper();
        assertTrue(shownTexts(page.getView()).contains("Rain Song|"));
        assertEquals("rain rain", lyric.getLyricData().getLines()[0]);
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof KGFelxoWebFragment);
    }
}
