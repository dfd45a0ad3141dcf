package com.zaltatro.android.netmusic.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.netmusic.radio.search.SearchHistoryStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchMainFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Lets the tab's request come back to the main thread, up to five seconds. */
    private static void waitUntilShown(View view) throws InterruptedException {
        for (int i = 0; i < 250 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private SearchMainFragment open(FragmentActivity activity, Bundle args) {
        SearchMainFragment page = new SearchMainFragment();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void searchesKeepTheHistoryNewestFirstAndAPickedKeywordIsSearchedAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("search_key", "小星星");
        SearchMainFragment page = open(activity, args);
        assertEquals("小星星", page.searchKeyword);

        EditText input = (EditText) page.getView().findViewById(R.id.search_main_input);
        input.setText("  两只老虎 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertArrayEquals(new String[]{"两只老虎", "小星星"}, SearchHistoryStore.getAll(activity));

        ListView history = (ListView) page.getView().findViewById(R.id.search_main_history);
        assertEquals(2, history.getAdapter().getCount());
        history.performItemClick(null, 1, 1);
        assertEquals("小星星", page.searchKeyword);
        assertArrayEquals(new String[]{"小星星", "两只老虎"}, SearchHistoryStore.getAll(activity));
    }

    @Test
    public void theStartTabComesFromWhereTheSearchWasOpened() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putBoolean("isFromLyric", true);
        SearchMainFragment lyric = open(activity, args);
        assertSame(lyric.getSubPageByIndex(9), lyric.getSubPage());

        SearchMainFragment plain = open(activity, new Bundle());
        assertNotSame(plain.getSubPageByIndex(9), plain.getSubPage());
    }

    @Test
    public void theVideoTabListsTheVideosFoundAndTheSingListTabSearchesTheKeywordWhenShown() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putBoolean("isFromVideo", true);
        args.putString("search_key", "twinkle");
        SearchMainFragment page = open(activity, args);

        ListView grid = (ListView) page.getView().findViewById(R.id.k6v);
        waitUntilShown(grid);
        // two videos in one row of two columns, then the footer
        assertEquals(2, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("Twinkle Little Star dance", ((TextView) row.findViewById(R.id.k6q)).getText().toString());

        ViewGroup tabs = (ViewGroup) page.getView().findViewById(R.id.search_main_tabs);
        tabs.getChildAt(1).performClick();
        // the sing lists found: the teacher's one named so
        ListView singLists = (ListView) page.getView().findViewById(R.id.k5z);
        for (int i = 0; i < 250 && singLists.getAdapter().getCount() == singLists.getFooterViewsCount() + singLists.getHeaderViewsCount(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, singLists.getAdapter().getCount() - singLists.getFooterViewsCount() - singLists.getHeaderViewsCount());
        assertTrue(page.getView().findViewById(R.id.k61).getVisibility() != View.VISIBLE);
    }
}
