package com.zaltatro.android.app.tabting.recommend;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.tabting.TingMainFragment;
import com.zaltatro.android.app.tabting.XTingMainFragment;
import com.zaltatro.android.app.tabting.modules.TabModuleManager;
import com.zaltatro.android.common.delegate.DelegateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ListenFeedTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * The listen page's feed (its all tab) lists the cards of the server's modules: its playlists.
     * Nothing in the main screen opens the listen page, so the test opens it as a page.
     */
    @Test
    public void theListenFeedShowsTheServersPlaylists() throws Exception {
        TabModuleManager.getInstance().reset();
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new XTingMainFragment(), "listen").commitNow();
        View root = activity.findViewById(android.R.id.content);
        for (int i = 0; i < 250 && !holdsText(root, "Bedtime Lullabies"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        XTingMainFragment listen = (XTingMainFragment) activity.getSupportFragmentManager().findFragmentByTag("listen");
        TingMainFragment feed = (TingMainFragment) listen.getChildFragmentManager().findFragmentByTag("ting_main");
        boolean allTabShown = false;
        for (Fragment page : feed.getChildFragmentManager().getFragments()) {
            allTabShown |= page instanceof RecAllTabFragment && page.getView() != null;
        }
        assertTrue(allTabShown);
        assertTrue(holdsText(root, "Bedtime Lullabies"));
    }

    /** Tapping the god comments tab in the feed's tab strip shows that tab's comments from the server. */
    @Test
    public void theGodCommentsTabShowsTheServersComments() throws Exception {
        TabModuleManager.getInstance().reset();
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new XTingMainFragment(), "listen").commitNow();
        View root = activity.findViewById(android.R.id.content);
        ShadowLooper.idleMainLooper();
        View tab = findText(root, "\u795e\u8bc4");
        tab.performClick();
        for (int i = 0; i < 250 && !holdsText(root, "This song makes my day"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(holdsText(root, "This song makes my day"));
    }

    /** The playlists tab lists the server's playlists. */
    @Test
    public void thePlaylistsTabListsTheServersPlaylists() throws Exception {
        assertTrue(holdsText(tapTab("\u6b4c\u5355", SpecialListTabFragment.class, "Sing Along Classics"), "Sing Along Classics"));
    }

    /** The new songs tab lists the server's new songs. */
    @Test
    public void theNewSongsTabListsTheServersNewSongs() throws Exception {
        assertTrue(holdsText(tapTab("\u65b0\u6b4c", NewSongTabFragment.class, "Rainbow Song"), "Rainbow Song"));
    }

    /** Opens the listen page, taps the tab titled title and waits until its page (of pageClass) shows text. */
    private static View tapTab(String title, Class<?> pageClass, String text) throws Exception {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new XTingMainFragment(), "listen").commitNow();
        ShadowLooper.idleMainLooper();
        findText(activity.findViewById(android.R.id.content), title).performClick();
        XTingMainFragment listen = (XTingMainFragment) activity.getSupportFragmentManager().findFragmentByTag("listen");
        TingMainFragment feed = (TingMainFragment) listen.getChildFragmentManager().findFragmentByTag("ting_main");
        View page = null;
        for (Fragment fragment : feed.getChildFragmentManager().getFragments()) {
            if (pageClass.isInstance(fragment)) {
                page = fragment.getView();
            }
        }
        for (int i = 0; i < 250 && !holdsText(page, text); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return page;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    private static boolean holdsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holdsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
