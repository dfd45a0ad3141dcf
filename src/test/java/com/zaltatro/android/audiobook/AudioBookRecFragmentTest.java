package com.zaltatro.android.audiobook;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AudioBookRecFragmentTest {

    /** An album opened as the category list, the search and the web page open one: its intro and latest programs, newest first. */
    @Test
    public void anOpenedAlbumShowsItsIntroAndLatestPrograms() throws Exception {
        StubServer.start();
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment host = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();

        AudiobookNavigator.openAlbum(host, "Animal Tales", 502);
        activity.getSupportFragmentManager().executePendingTransactions();
        AudioBookRecFragment page = (AudioBookRecFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AudioBookRecFragment.class.getName());
        ListView list = (ListView) page.getView();
        for (int i = 0; i < 1500 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        ListAdapter rows = list.getAdapter();
        assertEquals(8, rows.getCount());
        assertEquals("暂无介绍", rows.getItem(1));
        assertEquals("最近更新", rows.getItem(2));
        assertEquals("502-7", rows.getItem(3));
        assertEquals("502-3", rows.getItem(7));
    }
}
