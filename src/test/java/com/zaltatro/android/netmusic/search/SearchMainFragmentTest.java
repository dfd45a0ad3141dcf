package com.zaltatro.android.netmusic.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.netmusic.radio.search.SearchHistoryStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchMainFragmentTest {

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
}
