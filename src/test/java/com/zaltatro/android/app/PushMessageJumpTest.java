/*
 * Sends push-tap intents to a running main screen and checks which page ActivityLauncher shows
 * afterwards. Setup resets the boot flag and other process-wide state, then builds MediaActivity,
 * and teardown destroys it. The tap helper wraps a jump type and a button JSON in a push.open
 * payload, delivers it through newIntent and returns the current fragment. The playlist, song and
 * MV cases use jump types 2, 19 and 18; the vendor case checks manifest resolution and sends one
 * vendor intent.
 */
package com.zaltatro.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildPlayerPageFragment;
import com.zaltatro.android.mv.MVPlaybackFragment;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import server.StubServer;

/** A tapped push message ("push.open", or a vendor push's tap) whose button names a page, a playlist, a song or an MV opens that one. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageJumpTest {

    /**
     * The same hash is given to the song push and to the MV push, and the assertions check it
     * against the player and the MV page.
     */
    private static final String HASH = "A1B2C3D4E5F60718293A4B5C6D7E8F90";

    private ActivityController<MediaActivity> main;

    /**
     * Runs before each test: kids' mode release, boot flag reset, StubServer, storage stats, task
     * global, permissions and the basic-permission flag are all set before the screen is built.
     */
    @Before
    public void openTheMainScreen() throws Exception {
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        // The start ends once a process: another test's main screen may have ended it already.
        java.lang.reflect.Field finished = com.zaltatro.android.app.boot.core.PlayingBarViewFactory.class.getDeclaredField("bootFinished");
        finished.setAccessible(true);
        // The field is private, so it is set through reflection after setAccessible(true).
        finished.set(com.zaltatro.android.app.boot.core.PlayingBarViewFactory.getInstance(), false);
        StubServer.start();
        // Robolectric reports 100000 blocks in total, free and available for the data directory,
        // so code that reads its free space finds space there.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        KGCommonApplication.setHasBasicPermission(true);
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void closeTheMainScreen() {
        main.pause().stop().destroy();
    }

    /**
     * The button JSON is pasted into the payload as it is, so callers must pass a valid JSON
     * object. The looper is idled so the intent is handled before the current fragment is read.
     */
    private AbsFrameworkFragment tap(int jumpType, String button) {
        main.newIntent(new Intent("com.zaltatro.android.child.action.push.open").putExtra("params",
                "{\"tag\":\"special\",\"msgid\":7,\"message\":{\"jumptype\":" + jumpType + ",\"title\":\"News\",\"button\":" + button + "}}"));
        ShadowLooper.idleMainLooper();
        return ActivityLauncher.getCurrentFragment();
    }

    /** A vendor push's tap (OPPO's action, vivo's, the notification link) reaches the main screen, which opens its page. */
    @Test
    public void aVendorPushTapReachesTheMainScreenAndOpensItsPage() {
        String content = "{\"tag\":\"special\",\"msgid\":7,\"message\":{\"jumptype\":1,\"title\":\"News\","
                + "\"button\":{\"url\":\"https://activity.example/oppo.html\"}}}";
        Intent oppo = new Intent("com.zaltatro.android.child.push.VIEW_OPPO").putExtra("data", content);
        Intent vivo = new Intent("com.zaltatro.android.child.push.VIEW_VIVO");
        // The same content is percent-encoded into the link's data parameter, so it passes
        // unchanged through the URI.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("customscheme://com.zaltatro.android.child/notify_detail?data=" + Uri.encode(content)));
        // Each of the three intents must resolve to the main screen. Only the first one, which
        // carries the content as its data extra, is then delivered.
        for (Intent tap : new Intent[]{oppo, vivo, link}) {
            assertEquals(MediaActivity.class.getName(),
                    RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        }
        main.newIntent(oppo);
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof KGFelxoWebFragment);
        assertEquals("https://activity.example/oppo.html", page.getArguments().getString("web_url"));
    }

    /** The push names the list by its special id alone: the page finds it and lists its songs; back leaves it. */
    @Test
    public void aPlaylistPushOpensThatPlaylist() throws Exception {
        AbsFrameworkFragment page = tap(2, "{\"list_id\":\"32\",\"list_user_id\":\"6\",\"specialid\":\"509005494\"}");
        assertTrue(String.valueOf(page), page instanceof SpecialDetailFragment);
        assertEquals(509005494, page.getArguments().getInt("specialid"));
        SpecialDetailFragment playlist = (SpecialDetailFragment) page;
        // Waits in 20 ms steps, up to 10 seconds in all, until the adapter exists and holds at
        // least three songs.
        for (int i = 0; i < 500 && (playlist.getSongAdapter() == null || playlist.getSongAdapter().getCount() < 3); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, playlist.getSongAdapter().getCount());
        // After back, some other fragment must be current; the test does not check which one.
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() != page);
    }

    @Test
    public void aSongPushOpensThePlayerAndPlaysTheSong() {
        AbsFrameworkFragment page = tap(19, "{\"hash\":\"" + HASH + "\",\"filename\":\"Song\",\"singer_name\":\"Singer\"}");
        assertTrue(String.valueOf(page), page instanceof ChildPlayerPageFragment);
        // The song push both opens the player page and starts playback of that hash, so the
        // current hash value must equal HASH.
        assertEquals(HASH, PlaybackServiceUtil.getCurrentHashvalue());
    }

    @Test
    public void anMvPushOpensTheMvPageOnThatMv() {
        AbsFrameworkFragment page = tap(18, "{\"hash\":\"" + HASH + "\",\"filename\":\"Video\"}");
        assertTrue(String.valueOf(page), page instanceof MVPlaybackFragment);
        Bundle args = page.getArguments();
        // The MV page receives the push's hash in its arguments under out_mv_hash.
        assertEquals(HASH, args.getString("out_mv_hash"));
    }
}
