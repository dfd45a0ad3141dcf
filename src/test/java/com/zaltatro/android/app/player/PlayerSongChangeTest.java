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
        com.zaltatro.common.environment.EnvironmentHelper.setUserData(new com.zaltatro.common.useraccount.entity.UserData());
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

    private AbsBaseFlexoWebFragment.JavaWebExternal web;

    /** Rain Song (its lyric held) and Clover Walk (none held), played by web command 127, until Rain Song's lyric is in. */
    private void playRainSongAndCloverWalk() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(98000, 0));
        main = AppStart.withTheServer();
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "儿歌", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        web = (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(
                ((KGFelxoWebFragment) ActivityLauncher.getCurrentFragment()).getWebView()).getJavascriptInterface("external");
        web.superCall(127, "{\"info\":[{\"filename\":\"Kids Choir - Rain Song\",\"hash\":\"0F1E2D3C4B5A69788796A5B4C3D2E1F0\",\"duration\":98},"
                + "{\"filename\":\"Kids Choir - Clover Walk\",\"hash\":\"11223344556677889900AABBCCDDEEFF\",\"duration\":98}]}");
        waitFor(() -> LyricManager.getInstance().getLyricData() != null && PlaybackServiceUtil.isPlaying());
    }

    /** Web command 789 opens the player page on the song in play. */
    private PlayerFragment openThePage() {
        web.superCall(789, "");
        ShadowLooper.idleMainLooper();
        return (PlayerFragment) ActivityLauncher.getCurrentFragment();
    }

    /** The queue moves on to Clover Walk, and its lyric search ends. */
    private static void nextToCloverWalk() throws Exception {
        PlaybackServiceUtil.next(0);
        waitFor(() -> "Clover Walk".equals(PlaybackServiceUtil.getCurKGSong().getSongName()) && PlaybackServiceUtil.isPlaying());
        waitFor(() -> LyricManager.getInstance().isLyricMissing());
        ShadowLooper.idleMainLooper();
    }

    private PlayerFragment openOnRainSongThenNext() throws Exception {
        playRainSongAndCloverWalk();
        PlayerFragment page = openThePage();
        nextToCloverWalk();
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

    /** The page opened once Clover Walk's lyric search has ended with none says so; opened on Rain Song, it shows its lyric. */
    @Test
    public void thePageOpenedAfterTheSearchSaysWhetherTheSongHasALyric() throws Exception {
        playRainSongAndCloverWalk();
        nextToCloverWalk();
        PlayerFragment page = openThePage();
        com.zaltatro.framework.lyric4.BaseLyricView lyric = page.getPageController().getCenterLayout().findViewById(R.id.cpa);
        assertEquals(page.getString(R.string.bm4), lyric.getDefaultMsg());
        AppStart.pressBack(main.get());
        PlaybackServiceUtil.previous(0);
        waitFor(() -> LyricManager.getInstance().getLyricData() != null);
        lyric = openThePage().getPageController().getCenterLayout().findViewById(R.id.cpa);
        assertEquals("rain rain", lyric.getLyricData().getLines()[0]);
    }

    /** The bottom bar's comment count is Rain Song's and a tap on it opens its comments; so does the button, where one posted shows and counts on the page opened again; the count follows the song in play. */
    @Test
    public void theCommentCountAndButtonOpenTheCommentsOfTheSongInPlay() throws Exception {
        playRainSongAndCloverWalk();
        PlayerFragment page = openThePage();
        TextView count = page.getView().findViewById(R.id.jx5);
        waitFor(() -> count.getText().length() > 0 && count.getWidth() > 0);
        int before = Integer.parseInt(count.getText().toString());
        count.performClick();
        ShadowLooper.idleMainLooper();
        com.zaltatro.android.app.common.comment.CommentsFragment fromCount = (com.zaltatro.android.app.common.comment.CommentsFragment) ActivityLauncher.getCurrentFragment();
        waitFor(() -> fromCount.getAdapter().getComments().size() > 0);
        assertEquals(before, fromCount.getAdapter().getComments().size());
        AppStart.pressBack(main.get());
        page.getView().findViewById(R.id.jx6).performClick();
        ShadowLooper.idleMainLooper();
        com.zaltatro.android.app.common.comment.CommentsFragment comments = (com.zaltatro.android.app.common.comment.CommentsFragment) ActivityLauncher.getCurrentFragment();
        assertEquals("0F1E2D3C4B5A69788796A5B4C3D2E1F0", comments.getArguments().getString("request_hash"));
        waitFor(() -> comments.getAdapter().getCount() > 0);
        com.zaltatro.common.useraccount.entity.UserData user = new com.zaltatro.common.useraccount.entity.UserData();
        user.setUserid(7);
        user.setNickName("Kiki");
        com.zaltatro.common.environment.EnvironmentHelper.setUserData(user);
        android.widget.EditText input = comments.getView().findViewById(R.id.comment_input_text);
        // the input bar lies at the foot of the page, not over the title bar
        assertTrue(comments.getView().findViewById(R.id.comment_input_bar).getTop() >= comments.getView().findViewById(R.id.common_title_bar).getBottom());
        input.setText("Rain rain, go away");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitFor(() -> !comments.getAdapter().getComments().isEmpty()
                && "Rain rain, go away".equals(comments.getAdapter().getComments().get(0).getContentStr()));
        assertEquals("Rain rain, go away", comments.getAdapter().getComments().get(0).getContentStr());
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() == page);
        // the page opened again counts the comment posted
        AppStart.pressBack(main.get());
        TextView again = openThePage().getView().findViewById(R.id.jx5);
        waitFor(() -> String.valueOf(before + 1).equals(again.getText().toString()));
        assertEquals(String.valueOf(before + 1), again.getText().toString());
        nextToCloverWalk();
        waitFor(() -> "5".equals(again.getText().toString()));
        assertEquals("5", again.getText().toString()); // the five comments Clover Walk starts with
    }
}
