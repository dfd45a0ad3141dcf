package com.zaltatro.android.child.sing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SingAssignmentPageFragmentTest {

    private ActivityController<MediaActivity> main;

    @Before
    public void openTheMainScreenSignedInAsATeacher() {
        ChildModeManager.getInstance().release();
        StubServer.start();
        EnvironmentHelper.setUserId(9001L);
        EnvironmentHelper.setLoggedIn(true);
        main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void signOutAndClose() {
        EnvironmentHelper.setLoggedIn(false);
        EnvironmentHelper.setUserId(0L);
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
    }

    /** The kids' web page opens a sing list to edit (bridge command 101424): it shows its name and songs. */
    private SingAssignmentPageFragment openToEdit(int workId) throws Exception {
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "唱歌单", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                .superCall(101424, "{\"tid\":9001,\"workId\":" + workId + "}");
        ShadowLooper.idleMainLooper();
        SingAssignmentPageFragment page = (SingAssignmentPageFragment) ActivityLauncher.getCurrentFragment();
        EditText name = page.getView().findViewById(R.id.f6d);
        for (int i = 0; i < 1200 && workId != 0 && name.getText().length() == 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the songs join the list one by one
        return page;
    }

    private static void assertOnScreen(android.view.View view) {
        android.graphics.Rect drawn = new android.graphics.Rect();
        assertTrue(String.valueOf(view), view.isShown() && view.getGlobalVisibleRect(drawn) && drawn.height() == view.getHeight());
    }

    /**
     * A new sing list asks for songs (赶紧添加歌曲…, 去添加) and back leaves it; a teacher's sing list opens with its name,
     * its length, its songs and 发布 on the screen; renamed and published, it opens again under the new name.
     */
    @Test
    public void aSingListIsShownAndRenamed() throws Exception {
        SingAssignmentPageFragment empty = openToEdit(0);
        for (int id : new int[]{R.id.dgt, R.id.ezh, R.id.f6d, R.id.f6e, R.id.f6j}) {
            assertOnScreen(empty.getView().findViewById(id));
        }
        com.zaltatro.android.app.Readable.assertReadable((android.widget.TextView) empty.getView().findViewById(R.id.dgt));
        assertEquals("去添加", ((android.widget.TextView) empty.getView().findViewById(R.id.ezh)).getText().toString());
        com.zaltatro.android.app.AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof KGFelxoWebFragment);

        SingAssignmentPageFragment page = openToEdit(102);
        assertEquals(android.view.View.VISIBLE, page.getView().findViewById(R.id.f6h).getVisibility()); // its songs
        EditText name = page.getView().findViewById(R.id.f6d);
        assertTrue(name.getText().length() > 0); // "Two Tigers", or the name an earlier run gave it
        android.support.v7.widget.RecyclerView songs = page.getView().findViewById(R.id.c2d);
        long audioId = ((com.zaltatro.android.mymusic.playlist.addmusictoplaylist.OnlineSongAdapter) songs.getAdapter()).getDatas().get(0).getAudioId();
        assertTrue(String.valueOf(audioId), audioId >= 2001 && audioId <= 2003); // its own audio id, not its singer's
        assertEquals(3, songs.getAdapter().getItemCount()); // each of its songs, under its own id
        for (android.view.View shown : new android.view.View[]{name, page.getView().findViewById(R.id.f6e),
                page.getView().findViewById(R.id.f6j), songs.getChildAt(0)}) {
            assertOnScreen(shown);
        }
        com.zaltatro.android.app.Readable.assertReadable((android.widget.TextView) page.getView().findViewById(R.id.f6j));

        String renamed = "Animal songs " + System.nanoTime();
        name.setText(renamed);
        ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        page.getView().findViewById(R.id.f6j).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick(); // "published songs stay"
        for (int i = 0; i < 1200 && ActivityLauncher.getCurrentFragment() == page; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(renamed, ((EditText) openToEdit(102).getView().findViewById(R.id.f6d)).getText().toString());
    }

    /** The rows of a list of the add-songs page, once they came. */
    private static android.support.v7.widget.RecyclerView rowsOf(android.view.View list) throws Exception {
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.ezf);
        for (int i = 0; i < 1200 && (rows.getChildCount() == 0 || rows.getChildAt(0).findViewById(R.id.gyg) == null); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return rows;
    }

    /** Searches the add-songs page for a keyword and waits for its first row. */
    private static android.support.v7.widget.RecyclerView search(android.support.v4.app.Fragment add, String keyword) throws Exception {
        ((EditText) add.getView().findViewById(R.id.f6z)).setText(keyword);
        add.getView().findViewById(R.id.f70).performClick();
        return rowsOf(add.getView().findViewById(R.id.dcd)); // the search's own list, not a tab's
    }

    /**
     * 去添加 opens the add-songs page, its title row (返回, the box, 搜索) whole below the status bar: two found songs are
     * added by their add marks; 添加 opens the page again, where 热门儿歌 lists its songs (a tap on a row adds one) and
     * 最近播放 ends its load; back leaves the page, the sing list shows the three songs and 发布 sends them.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void songsAddedFromTheSearchAndTheHotTabArePublished() throws Exception {
        StubServer server = StubServer.start();
        java.lang.reflect.Field handlers = StubServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        StubServer.Handler save = ((java.util.Map<String, StubServer.Handler>) handlers.get(server)).get("/v1/kid_sing/work");
        String[] sent = new String[1];
        server.handle("/v1/kid_sing/work", request -> {
            sent[0] = request.bodyText();
            return save.handle(request);
        });
        try {
            SingAssignmentPageFragment list = openToEdit(0);
            list.getView().findViewById(R.id.ezh).performClick();
            ShadowLooper.idleMainLooper();
            com.zaltatro.android.mymusic.playlist.addmusictoplaylist.AddMusicSearchFragment add =
                    (com.zaltatro.android.mymusic.playlist.addmusictoplaylist.AddMusicSearchFragment) ActivityLauncher.getCurrentFragment();
            for (int id : new int[]{R.id.f6y, R.id.f6z, R.id.f70}) {
                assertOnScreen(add.getView().findViewById(id));
                assertTrue(add.getView().findViewById(id).getHeight() >= 40); // 48dp, not cut by the status bar's padding
            }

            android.support.v7.widget.RecyclerView found = search(add, "儿歌精选");
            for (int i = 0; i < 2; i++) {
                found.getChildAt(i).findViewById(R.id.gyg).performClick();
                ShadowLooper.idleMainLooper();
            }
            assertEquals(android.view.View.VISIBLE, add.getView().findViewById(R.id.f6i).getVisibility()); // 完成
            add.getView().findViewById(R.id.f6j).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(ActivityLauncher.getCurrentFragment() == list);
            android.support.v7.widget.RecyclerView songs = list.getView().findViewById(R.id.c2d);
            assertEquals(2, songs.getAdapter().getItemCount());

            ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
            list.getView().findViewById(R.id.f6g).performClick();
            ShadowLooper.idleMainLooper();
            add = (com.zaltatro.android.mymusic.playlist.addmusictoplaylist.AddMusicSearchFragment) ActivityLauncher.getCurrentFragment();
            for (android.support.v4.app.Fragment tab : add.getChildFragmentManager().getFragments()) {
                if (tab instanceof com.zaltatro.android.mymusic.playlist.addmusictoplaylist.HotListDefaultFragment) {
                    rowsOf(tab.getView()).getChildAt(2).performClick(); // a tap on a row adds its song (its first two are 儿歌精选's)
                    ShadowLooper.idleMainLooper();
                } else if (tab instanceof com.zaltatro.android.mymusic.playlist.addmusictoplaylist.RecentListDefaultFragment) {
                    for (int w = 0; w < 400 && tab.getView().findViewById(R.id.bic).getVisibility() != android.view.View.VISIBLE; w++) {
                        Thread.sleep(25);
                        ShadowLooper.idleMainLooper();
                    }
                    // its load ends in its own empty tip (no song played here)
                    assertEquals("暂无最近播放的儿歌可选，搜索一下试试？", ((android.widget.TextView) tab.getView().findViewById(com.zaltatro.common.R.id.tv_tips)).getText().toString());
                }
            }
            com.zaltatro.android.app.AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() == list);
            assertEquals(3, songs.getAdapter().getItemCount());

            ((EditText) list.getView().findViewById(R.id.f6d)).setText("Songs " + System.nanoTime());
            ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
            list.getView().findViewById(R.id.f6j).performClick();
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
            for (int i = 0; i < 1200 && sent[0] == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(sent[0], sent[0].contains("\"mixsongids\":\"1001,1002,3003\"")); // two found songs, then the hot tab's third
        } finally {
            server.handle("/v1/kid_sing/work", save);
        }
    }
}
